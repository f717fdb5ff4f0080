/*
 * Shows a full-screen, swipeable pager of image URLs, with all setup done in onCreate while the
 * TataActivity hooks stay empty. Three per-position lists, loadedFlags, savedFlags and bitmaps,
 * are sized to the URL count. They are read in instantiateItem and passed through startSave to the
 * save controller. A page whose flag is set reuses its stored bitmap; otherwise the image loader
 * fetches it, using one placeholder for empty, loading and failed images. The title shows the page
 * 1-based against the total, and the saved position takes precedence over the intent extra.
 */
package com.telvara.intrasame.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.BaseImagePagerAdapter;
import com.telvara.intrasame.viewpagerindicator.HackyViewPager;
import com.telvara.intrasame.widget.SaveButtonController;
import com.telvara.tatalib.PhotoResourceIds;
import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.StringUtils;
import com.telvara.tatalib.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen pager for the URLs in the com.telvara.IMAGES extra, starting at
 * com.telvara.IMAGE_POSITION.
 */
public class ImagePagerActivity extends TataActivity {
    Context activityContext = this;

    ArrayList<Bitmap> bitmaps;
    int currentPosition;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private TextView titleText;
    private SaveButtonController saveController;
    View saveButton;
    private String[] imageUrls;
    /**
     * Stays 0 when the intent carries no URLs.
     */
    private int imageCount = 0;
    View pageTitleBar;
    HackyViewPager pager;

    private DisplayImageOptions displayOptions;
    View rotateCcwButton;
    View rotateCwButton;
    ImageView rotateIndicator;
    ImagePagerAdapter adapter;

    /**
     * One entry per URL, indexed by pager position; created only when StringUtils.isNotEmpty
     * accepts imageUrls, otherwise left null.
     */
    ArrayList<Boolean> loadedFlags;
    ArrayList<Boolean> savedFlags;
    Handler handler = new ImagePagerHandler(this);

    @Override
    protected void initLayout() {
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
    }

    /**
     * pos is 1-based here: position 0 of 5 images is shown as "1 / 5".
     */
    public void updateTitle(int pos) {
        titleText.setText(pos + " / " + imageUrls.length);
    }

    /**
     * Delegates to the save controller with the shared per-position lists and handler.
     */
    public void startSave(int pos, ArrayList<Boolean> loadedFlags, ArrayList<Boolean> savedFlags, ArrayList<Bitmap> bitmaps, Handler handler) {
        saveController.startSave(pos, loadedFlags, savedFlags, bitmaps, handler);
    }

    public void updateSaveButton(int state) {
        saveController.setState(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        pageTitleBar = findViewById(R.id.ImagePageTitle);
        imageUrls = getIntent().getStringArrayExtra("com.telvara.IMAGES");
        currentPosition = getIntent().getIntExtra("com.telvara.IMAGE_POSITION", 0);

        if (savedInstanceState != null) {
            // The saved position overrides the intent extra, so a recreated activity returns to
            // the page it showed.
            currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        if (StringUtils.isNotEmpty(imageUrls)) {
            imageCount = imageUrls.length;

            loadedFlags = new ArrayList<Boolean>();
            savedFlags = new ArrayList<Boolean>();
            bitmaps = new ArrayList<Bitmap>();
            for (int i = 0; i < imageCount; i++) {
                loadedFlags.add(false);
                savedFlags.add(false);
                bitmaps.add(null);
            }
        }

        // Images are cached in memory and on disk at full size (scale NONE), with EXIF orientation
        // applied. RGB_565 uses 2 bytes per pixel instead of 4, with no alpha.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(PhotoResourceIds.fangPhotoResId)
                .showImageOnLoading(PhotoResourceIds.fangPhotoResId)
                .showImageOnFail(PhotoResourceIds.fangPhotoResId)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        findViewById(R.id.left_Click).setOnClickListener(new ImagePagerBackClickListener(this));

        titleText = (TextView) findViewById(R.id.title_text);
        rotateCcwButton = findViewById(R.id.rotate_ccw);
        rotateCwButton = findViewById(R.id.rotate_cw);
        rotateIndicator = (ImageView) findViewById(R.id.rotate_indicator);

        rotateCcwButton.setOnClickListener(new ImagePagerRotateCcwClickListener(this));
        rotateCwButton.setOnClickListener(new ImagePagerRotateCwClickListener(this));
        pager = ((HackyViewPager) findViewById(R.id.pager));

        saveButton = findViewById(R.id.save_btn);
        View saveBtnPb = findViewById(R.id.save_btn_pb);
        TextView saveTxt = (TextView) findViewById(R.id.save_btn_txt);
        this.saveController = new SaveButtonController(this.saveButton, saveBtnPb, saveTxt, true, new ImagePagerSaveClickListener(this));


        updateTitle(currentPosition + 1);
        adapter = new ImagePagerAdapter(imageUrls, activityContext);
        pager.setAdapter(adapter);
        // The initial page is set before the page-change listener is attached, so that listener is
        // not told about this first jump.
        pager.setCurrentItem(currentPosition);
        pager.setOnPageChangeListener(new ImagePagerPageChangeListener(this));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the pager's current item under the key onCreate reads back.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    /**
     * Each page's view is inflated fresh in instantiateItem and removed in destroyItem; loaded
     * bitmaps live in the activity's lists, not in the adapter.
     */
    class ImagePagerAdapter extends BaseImagePagerAdapter {
        final ImagePagerActivity activity = ImagePagerActivity.this;

        private String[] imageUrls;
        private LayoutInflater inflater;

        ImagePagerAdapter(String[] imageUrls, Context context) {
            this.imageUrls = imageUrls;
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            DebugLog.d("devtag", "imagepager instantiateItem, pos = " + position);
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            final PhotoView imageView = (PhotoView) imageLayout
                    .findViewById(R.id.image);
            final View loading = imageLayout.findViewById(R.id.loading);

            // A loaded page is set from its stored bitmap and passed to showPhoto. Any other page
            // is fetched by the image loader, whose listener is given the position and loading
            // view.
            if (loadedFlags.get(position)) {
                Bitmap bitmap = bitmaps.get(position);
                imageView.setImageBitmap(bitmap);
                showPhoto(imageView, bitmap, true);
                Log.d("imagepager", "handleLongPic when loaded, pos = " + position);
            } else {
                try {

                    DebugLog.d("devtag", "b.c." + imageUrls[position]);
                    imageLoader.displayImage(imageUrls[position], imageView,
                            displayOptions, new PagerImageLoadListener(this, position, loading));
                } catch (OutOfMemoryError err) {

                }
            }

            // Index 0 places the page first among the container's children; the pager positions
            // pages itself.
            view.addView(imageLayout, 0);

            imageView.setOnViewTapListener(new ImageTapToggleListener(this));
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Only the view is removed; a stored bitmap for that position stays in the bitmaps
            // list.
            view.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page layout itself, so a page matches when it is that
            // very view.
            return view.equals(object);
        }

        /**
         * Restore, save and the update callbacks do nothing: the adapter keeps no state of its
         * own, and the activity saves the position.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

}
