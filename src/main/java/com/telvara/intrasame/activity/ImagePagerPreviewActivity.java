/*
 * Shows a swipeable full-screen preview of images decoded up front in onCreate, either from a path
 * list in the intent or, when that list is empty, from the static byte list. If neither source has
 * data, or decoding throws, it shows a toast and finishes. Decoded bitmaps go into the bitmaps
 * list, which the inner pager adapter reads by page index. The saved, edited and selected flag
 * lists have one entry per counted image, and currentPosition picks which entry the selection icon
 * shows. Title-bar controls are wired to listener objects bound to this activity, and saving is
 * handed to a SaveButtonController.
 */
package com.telvara.intrasame.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.app.constants.AppConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.BaseImagePagerAdapter;
import com.telvara.intrasame.util.ImageUtils;
import com.telvara.intrasame.viewpagerindicator.HackyViewPager;
import com.telvara.intrasame.widget.LoadingProgressBar;
import com.telvara.intrasame.widget.SaveButtonController;
import com.telvara.tatalib.PhotoResourceIds;
import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.StringUtils;
import com.telvara.tatalib.photoview.PhotoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager preview of images taken either from a path list extra or from the static byte
 * list, with per-image saved, edited and selected flags kept index-aligned with the image count.
 */
public class ImagePagerPreviewActivity extends TataActivity {
    /**
     * Bundle key for the pager position; onSaveInstanceState writes it and onCreate reads it back.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    Context activityContext = this;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    HackyViewPager pager;

    PreviewPagerAdapter pagerAdapter;
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    /**
     * Number of images counted from the chosen source; it drives the page counter, the
     * start-position clamp and the size of each flag list.
     */
    private int imageCount = 0;

    View titleBar;
    private View titleBarLeft;
    private TextView pageCounter;
    private TextView actionButton;
    private View rotateKit;
    private View rotateCcwButton;
    private View rotateCwButton;
    ImageView rotateIndicator;
    private ImageView selectedIcon;
    View saveButton;
    SaveButtonController saveButtonController;

    /**
     * The three flag lists are created together and stay null when no bitmap was decoded.
     */
    ArrayList<Boolean> savedFlags;
    ArrayList<Boolean> editedFlags;
    ArrayList<Boolean> selectedFlags;

    private boolean showSave = true;
    private boolean showRotate = true;
    private boolean showActionButton = false;
    boolean showSelected = false;
    private String actionButtonText = AppConstants.DEFAULT_BUTTON_TEXT;

    List<String> imagePaths;

    /**
     * Static byte list read as the fallback source when no path list arrives; it is cleared when
     * the preview finishes, so a recreated preview reads it again and the same bytes are not shown
     * twice nor kept alive.
     */
    private static ArrayList<byte[]> imageBytes;

    /**
     * Page index of the shown image, taken from the intent or the saved state; updateSelectedIcon
     * and the adapter read it.
     */
    int currentPosition;

    /**
     * The base-class setup hooks are left empty; this activity does all of its setup in onCreate.
     */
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager_preview);
        titleBar = findViewById(R.id.title_bar);
        actionButton = (TextView) findViewById(R.id.title_bar_right);
        Intent intent = getIntent();
        // Field defaults are the fallbacks for missing extras: save and rotate on, action button
        // and selection icon off.
        showSave = intent.getBooleanExtra("tata_mkey_show_save", showSave);
        showRotate = intent.getBooleanExtra("tata_mkey_show_rotate", showRotate);
        showActionButton =
                intent.getBooleanExtra("tata_mkey_show_action_button", showActionButton);
        // Without the action button the title bar starts invisible, because setTitleBarVisibility
        // applies any state when showActionButton is false.
        setTitleBarVisibility(showActionButton ? View.VISIBLE : View.INVISIBLE);
        showSelected = intent.getBooleanExtra("tata_mkey_show_selected", showSelected);
        actionButton.setVisibility(showActionButton ? View.VISIBLE : View.INVISIBLE);
        if (showActionButton) {
            titleBar.setBackgroundResource(R.color.black_trans_low);
            // A missing or empty label falls back to the default button text.
            actionButtonText = intent.getStringExtra("tata_mkey_action_button_txt");
            if (StringUtils.isEmpty(actionButtonText)) {
                actionButtonText = AppConstants.DEFAULT_BUTTON_TEXT;
            }
            actionButton.setText(actionButtonText);
        }
        boolean errorOccurred = false;
        // The path extra is cast unchecked to a list of strings, and a non-empty path list takes
        // precedence over the byte list.
        Serializable serializableExtra = intent.getSerializableExtra("tata_mkey_img_paths");
        if (serializableExtra != null) {//  处理从路径加载图片的逻辑
            imagePaths = (List<String>) serializableExtra;
        }
        // Without paths, the static byte list is the source, and an empty byte list as well fails
        // the preview.
        if (StringUtils.isEmpty(imagePaths)) {
            if (StringUtils.isEmpty(imageBytes)) {
                errorOccurred = true;
            } else {// 处理从byte数据预览图片的逻辑
                // Null entries are skipped when decoding and not counted, so imageCount matches
                // the bitmaps: three byte arrays with one null give imageCount 2.
                imageCount = imageBytes.size();
                try {
                    for (byte[] bytes : imageBytes) {
                        if (bytes != null) {
                            Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            bitmaps.add(bm);
                        } else {
                            imageCount--;
                        }
                    }
                } catch (Exception e) {
                    errorOccurred = true;
                    DebugLog.logException(e);
                }
            }
        } else {
            // Every path counts toward imageCount, and each decoded result is added whatever it
            // is, so bitmaps and imageCount stay the same size; a thrown exception stops the loop
            // and fails the preview.
            imageCount = imagePaths.size();
            try {
                for (String s : imagePaths) {
                    Bitmap bm = ImageUtils.decodeScaledBitmap(s, 1280);
                    bitmaps.add(bm);
                }
            } catch (Exception e) {
                errorOccurred = true;
                DebugLog.logException(e);
            }
        }
        // Failure ends onCreate before any other view is looked up, so the listeners and the
        // adapter are never created.
        if (errorOccurred) {
            Toast.makeText(activityContext, R.string.fail_preview_pic, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Positions past the end are clamped to the last image, e.g. extra 5 with 3 images gives
        // 2; negative values are not clamped.
        currentPosition = intent.getIntExtra("tata_mkey_img_pos", 0);
        if (currentPosition > imageCount - 1) {
            currentPosition = imageCount - 1;
        }
        // A saved position replaces the intent position after the clamp, so it is not clamped.
        if (savedInstanceState != null) currentPosition = savedInstanceState.getInt(STATE_POSITION);
        actionButton.setOnClickListener(new SelectionConfirmListener(this));
        // Saved and edited flags start false and selected flags start true, so every image begins
        // selected.
        if (StringUtils.isNotEmpty(bitmaps)) {
//        建立状态数组,用来表示各图片是否被保存、编辑和选中
            savedFlags = new ArrayList<Boolean>();
            editedFlags = new ArrayList<Boolean>();
            selectedFlags = new ArrayList<Boolean>();
            for (int i = 0; i < imageCount; i++) {
                savedFlags.add(false);
                editedFlags.add(false);
                selectedFlags.add(true);
            }
        }
        titleBarLeft = findViewById(R.id.title_bar_left);
        titleBarLeft.setOnClickListener(new BackClickListener(this));
        pageCounter = (TextView) findViewById(R.id.title_bar_txt);
        rotateKit = findViewById(R.id.rotate_kit);
        rotateKit.setVisibility(showRotate ? View.VISIBLE : View.INVISIBLE);
        rotateCcwButton = findViewById(R.id.rotate_ccw);
        rotateCwButton = findViewById(R.id.rotate_cw);
        rotateIndicator = (ImageView) findViewById(R.id.rotate_indicator);
        selectedIcon = (ImageView) findViewById(R.id.selected);
        selectedIcon.setVisibility(showSelected ? View.VISIBLE : View.INVISIBLE);
        // With selection on, the icon starts selected and the button shows the full count, e.g.
        // three images give the label followed by " (3)".
        if (showSelected) {
            selectedIcon.setSelected(true);
            updateActionButtonText();
        }
        rotateCcwButton.setOnClickListener(new PreviewRotateCcwClickListener(this));
        rotateCwButton.setOnClickListener(new PreviewRotateCwClickListener(this));
        selectedIcon.setOnClickListener(new ToggleSelectionClickListener(this));
        pager = (HackyViewPager) findViewById(R.id.pager);
        saveButton = findViewById(R.id.save_btn);
        View save_btn_pb = findViewById(R.id.save_btn_pb);
        TextView save_btn_txt = (TextView) findViewById(R.id.save_btn_txt);
        // The controller gets the save button, its progress bar and text, the showSave flag and a
        // click listener bound to this activity.
        saveButtonController = new SaveButtonController(saveButton, save_btn_pb, save_btn_txt, showSave,
                new SaveImageClickListener(this));
        // The counter is 1-based: index 0 of 3 images shows "1 / 3".
        updatePageCounter(currentPosition + 1);
        pagerAdapter = new PreviewPagerAdapter(activityContext);
        // The adapter is set before setCurrentItem so the target page exists; the change listener
        // is attached afterwards, so the initial jump does not reach it.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPosition);
        pager.setOnPageChangeListener(new PreviewPageChangeListener(this));
    }
    /**
     * A disabled action button ignores clicks and shows gray text instead of white.
     */
    private void setActionButtonEnabled(boolean enabled) {
        actionButton.setClickable(enabled);
        actionButton.setTextColor(
                getResources().getColor(enabled ? R.color.white : R.color.gray_iron));
    }
    /**
     * A request to show is ignored when rotation is turned off, while hiding always applies;
     * whenever the kit ends up visible, both rotate buttons are made visible too.
     */
    final void setRotateKitVisibility(int i) {
        if (i == View.VISIBLE && !showRotate) return;
        rotateKit.setVisibility(i);
        if (rotateKit.getVisibility() == View.VISIBLE) {
            rotateCwButton.setVisibility(View.VISIBLE);
            rotateCcwButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * With the action button on, this method can only show the title bar; without it, any
     * requested state is applied.
     */
    final void setTitleBarVisibility(int i) {
        if (i == View.VISIBLE || !showActionButton) titleBar.setVisibility(i);
    }

    /**
     * Needs non-null flags and a currentPosition within the flag list.
     */
    final void updateSelectedIcon() {
        selectedIcon.setSelected(selectedFlags.get(currentPosition));
    }

    /**
     * Counts the images whose selected flag is true.
     */
    private int countSelected() {
        int count = 0;
        for (Boolean b : selectedFlags)
            if (b) count++;
        return count;
    }

    /**
     * With nothing selected the button is disabled and shows the bare label; otherwise it appends
     * the count, e.g. 2 selected gives the label followed by " (2)".
     */
    final void updateActionButtonText() {
        int count;
        if ((count = countSelected()) == 0) {
            setActionButtonEnabled(false);
            actionButton.setText(actionButtonText);
        } else {
            setActionButtonEnabled(true);
            actionButton.setText(actionButtonText + " (" + count + ")");
        }
    }

    /**
     * Takes a 1-based page number; callers pass index + 1.
     */
    public void updatePageCounter(int pos) {
        pageCounter.setText(pos + " / " + imageCount);
    }

    /**
     * Hands the page index, the flag lists, the bitmaps and a result handler to the save
     * controller.
     */
    public void startSave(int pos, ArrayList<Boolean> edited, ArrayList<Boolean> saved,
                                    ArrayList<Bitmap> bitmaps, Handler saveHandler) {
        saveButtonController.startSave(pos, edited, saved, bitmaps, saveHandler);
    }

    /**
     * Receives save results through a SaveResultHandler bound to this activity; one is created per
     * instance.
     */
    Handler handler = new SaveResultHandler(this);

    /**
     * The state values are interpreted by SaveButtonController.
     */
    public void updateSaveButton(int state) {
        saveButtonController.setState(state);
    }

    @Override
    protected void onDestroy() {
        // The static list is cleared once the preview finishes, whether or not decoding failed; a
        // rotation destroys the activity without finishing it and keeps the list for the new one.
        if (isFinishing()) imageBytes = null;
        super.onDestroy();
    }

    /**
     * Only the current page is stored; onCreate gives it priority over the intent position.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    /**
     * Builds each page from an already decoded bitmap, so paging does no decoding and does not use
     * imageLoader.
     */
    class PreviewPagerAdapter extends BaseImagePagerAdapter {
        final ImagePagerPreviewActivity activity = ImagePagerPreviewActivity.this;
        private LayoutInflater inflater;

        PreviewPagerAdapter(Context ctx) {
            inflater = getLayoutInflater();
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // Counts bitmaps rather than imageCount; after a successful onCreate the two are
            // equal.
            return bitmaps.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int pos) {
            DebugLog.d("zhangsan", "imagepager instantiateItem, pos = " + pos);
            View imageLayout =
                    inflater.inflate(R.layout.item_pager_image_with_err, view, false);
            // The placeholder resource is set first and is replaced by the bitmap below.
            final PhotoView imageView = ((PhotoView) imageLayout.findViewById(R.id.image));
            imageView.setImageResource(PhotoResourceIds.fangPhotoResId);
            final LoadingProgressBar spinner = (LoadingProgressBar) imageLayout.findViewById(R.id.loading);
            final TextView errTxt = (TextView) imageLayout.findViewById(R.id.load_failed);
            final Bitmap b = bitmaps.get(pos);
            DebugLog.d("zhangsan", "b.c." + pos);
            spinner.startLoading();
            try {
                imageView.setImageBitmap(bitmaps.get(pos));
                spinner.stopLoading();
                // The bounds check keeps flag writes inside the flag lists; building a page marks
                // it edited, and the save button is shown only when the built page is the current
                // one and the title bar is visible.
                if (pos >= 0 && pos <= savedFlags.size() - 1) {
                    editedFlags.set(pos, true);
                    ImagePagerPreviewActivity.this.trackBitmap(b);
                    if (pos == currentPosition
                            && titleBar.getVisibility() == View.VISIBLE) {
                        saveButtonController.setVisibilityIfAllowed(View.VISIBLE);
                    }
                }
                showPhoto(imageView, b, true);
            } catch (Exception e) {
                spinner.stopLoading();
                errTxt.setVisibility(View.VISIBLE);
            }

            // The inflated layout is both the added child and the key object, which is why
            // isViewFromObject compares the view with the object.
            view.addView(imageLayout, 0);
            // The tap listener is bound to this adapter.
            imageView.setOnViewTapListener(new PagerImageTapListener(this));
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * The adapter keeps no state; the position survives through the activity bundle instead.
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

        /**
         * Only the page view is removed; its bitmap stays in bitmaps so the page can be rebuilt.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
