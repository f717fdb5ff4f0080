/*
 * Shows the device's images in a grid for multi-selection and hands the chosen paths back, both as
 * an activity result and as a StringListHolder posted on EventBus. onCreate binds the views; init
 * then reads the launch extras, builds the GalleryAdapter, wires the buttons and starts a
 * GalleryLoaderThread. getGalleryPhotos supplies the image list. Back presses go through
 * confirmExit, which asks before a non-empty selection is dropped. photoPath survives recreation
 * through the saved-instance Bundle and is returned when request code 33 comes back OK.
 */
package com.telvara.intrasame.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.GalleryAdapter;
import com.telvara.intrasame.model.CustomGallery;
import com.telvara.tatalib.drawable.StringListHolder;
import com.telvara.tatalib.emoji.PopupHelper;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class CustomGalleryActivity extends BaseActivity {

	@Bind(R.id.gallery_back)
	Button btnBack;
	@Bind(R.id.gallery_titile)
	TextView titleBar;

	private GridView gridGallery;
	private Button okButton, cancelButton;
	private TextView countText;
	private ImageLoader imageLoader;
	private int chooseCapacity; // 最大可选择数
	/**
	 * Starts at 1 and is replaced by the action_after_select extra only when the launching Intent
	 * has one.
	 */
	byte action_after_select = 1;
	PopupWindow exitPopup; // 退出提示

	/**
	 * onActivityResult branches on 33, 34 and 35, so any new request code must avoid these values.
	 */
	final int REQUEST_GALLERY_PHOTO = 33;
	private final int REQUEST_IMAGE_PREVIEW = 34;
	private final int REQUEST_SEND_PICTURE = 35;

	/**
	 * This path is returned as the single selection when REQUEST_GALLERY_PHOTO comes back OK. It
	 * is kept in the saved-instance Bundle so recreation does not lose it.
	 */
	String photoPath;

	GalleryAdapter galleryAdapter;

	private Context context = this;

	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		ButterKnife.bind(this);

		imageLoader = ImageLoader.getInstance();

		// init runs after bind because it uses views from the layout, and before photoPath is
		// restored.
		init();

		// photoPath is only overwritten when the Bundle holds a non-null value, so a fresh start
		// leaves it null.
		if (savedInstanceState != null) {
			if (null != savedInstanceState.getString("photoPath")) {
				photoPath = savedInstanceState.getString("photoPath");
			}
		}

		titleBar.setText("相机胶卷");
	}

	/** 获取外部存储中的图片列表 */
	final ArrayList<CustomGallery> getGalleryPhotos() {
		// Queries the external image store for rows with _size>0, in ascending _ID order. It skips
		// paths containing any of the three excluded folder strings and appends a "camera" marker
		// only when the cursor had rows. The final reverse puts the marker first and the newest
		// _ID next: IDs 5, 7, 9 give [camera, 9, 7, 5]. Any exception is printed, and the items
		// gathered so far are still reversed and returned; an empty store yields an empty list.
		final ArrayList<CustomGallery> galleryList = new ArrayList<>();
		try {
			final String[] columns = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media._ID };
			final String orderBy = MediaStore.Images.Media._ID;
			Cursor imagecursor = managedQuery(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
					"_size>0", null, orderBy);

			if (imagecursor != null && imagecursor.getCount() > 0) {
				while (imagecursor.moveToNext()) {
					// 创建图片内容实体类
					CustomGallery item = new CustomGallery();
					int dataColumnIndex = imagecursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					// 排除应用自身目录下的图片
					if (!imagecursor.getString(dataColumnIndex).contains("telvara/history/")
							&& !imagecursor.getString(dataColumnIndex).contains("telvara/selfinfo/")
							&& !imagecursor.getString(dataColumnIndex).contains("telvara/friends/")) {
						
						// 路径
						item.sdcardPath = imagecursor.getString(dataColumnIndex);
						galleryList.add(item);
						
					}
				}
				// 追加拍照入口项
				CustomGallery gall = new CustomGallery();
				gall.sdcardPath = "camera";
				galleryList.add(gall);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Collections.reverse(galleryList);
		return galleryList;
	}

	// 选中的图片列表
	final List<String> getImageChoosedPaths() {
		List<String> paths = new ArrayList<String>();
		// 选中的图片（CustomGallery对象）列表
		ArrayList<CustomGallery> selectedItems = galleryAdapter
				.getSelectedItems();
		// Keeps the adapter's selection order; an empty selection gives an empty list.
		int loop = 0, len = selectedItems.size();
		while (loop < len) {
			paths.add(selectedItems.get(loop).sdcardPath);
			loop++;
		}
		return paths;
	}

	final void gotoSendPic(List<String> imgSelected) {
		Intent data = new Intent();
		// The cast needs a Serializable list such as the ArrayList from getImageChoosedPaths; any
		// other List type fails here with ClassCastException.
		data.putExtra("image_preview_selected_paths",
				(Serializable) imgSelected);
		// The result is set before finish so the caller receives it, and the same list also goes
		// to EventBus subscribers.
		setResult(RESULT_OK, data);

		// Eventbus
		StringListHolder box = new StringListHolder();
		box.strings = imgSelected;
		EventBus.getDefault().post(box);
		finish();
	}

	private void init() {
		// The value is -1 when the extra is absent, and it is passed on to GalleryAdapter.
		chooseCapacity = getIntent().getIntExtra("choose_capacity", -1);
		action_after_select = getIntent().getByteExtra(
				"action_after_select", action_after_select);

		handler = new Handler();
		gridGallery = (GridView) findViewById(R.id.grid_Gallery);
		okButton = (Button) findViewById(R.id.btnGalleryOk);
		cancelButton = (Button) findViewById(R.id.btnGalleryCancel);
		countText = (TextView) findViewById(R.id.txtGalleryCnt);

		galleryAdapter = new GalleryAdapter(context, imageLoader, okButton,
				countText, chooseCapacity);
		// The two true flags make image loading pause while the grid scrolls and while it flings.
		PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader,
				true, true);
		gridGallery.setOnScrollListener(listener);

		findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);

		gridGallery.setOnItemClickListener(new GalleryItemClickListener(this));
		gridGallery.setAdapter(galleryAdapter);
		okButton.setOnClickListener(okClickListener);
		// The OK button starts unclickable; GalleryAdapter receives it along with countText.
		okButton.setClickable(false);
		cancelButton.setOnClickListener(new GalleryExitClickListener(this));

		// The loader starts last, after the adapter is attached to the grid.
		new GalleryLoaderThread(this).start();
	}

	/**
	 * This is set at construction, so it already exists when init, run from onCreate, gives it to
	 * okButton; it is also the second callback of the exit popup.
	 */
	View.OnClickListener okClickListener = new GalleryConfirmClickListener(this);

	public void confirmExit() {
		// With a selection, it shows a two-choice popup anchored on titleBar with
		// GallerySelectClickListener and okClickListener, and keeps the returned window in
		// exitPopup to pass back next time; otherwise it leaves at once.
		if (galleryAdapter.getSelectedItems().size() > 0) {
			GallerySelectClickListener listener = new GallerySelectClickListener(
					this);
			exitPopup = PopupHelper.showMenuPopup(context, exitPopup,
					"你已经选择了图片，确认不添加？", "不添加", "添加", 2, titleBar, false,
					listener, okClickListener);
		} else {
			// Calls the base class directly, because this class's onBackPressed calls confirmExit
			// and would loop.
			super.onBackPressed();
		}

	}

	/**
	 * The "不添加" choice: leaves without adding the selected pictures.
	 */
	final void leaveWithoutAdding() {
		// Skips this class's onBackPressed so confirmExit does not run again.
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A successful code 33 sends photoPath as a one-item list.
		if (requestCode == REQUEST_GALLERY_PHOTO
				&& resultCode == RESULT_OK) {
			ArrayList<String> imgSelected = new ArrayList<>();
			imgSelected.add(photoPath);
			gotoSendPic(imgSelected);
		} else if (requestCode == REQUEST_IMAGE_PREVIEW) {
			// A preview result finishes this screen whatever its resultCode.
			finish();
		} else if (requestCode == REQUEST_SEND_PICTURE) {
			if (resultCode == RESULT_OK && intent != null) {
				Serializable paths = intent
						.getSerializableExtra("image_preview_selected_paths");
				// Paths are passed on unchanged under the same key; finish runs whether or not a
				// result was set.
				if (paths != null) {
					Intent data = new Intent();
					data.putExtra("image_preview_selected_paths", paths);
					setResult(RESULT_OK, data);
				}
			}
			finish();
		}
		// Every request code, unmatched ones included, still reaches the base implementation.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销EventBus
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// A null photoPath is stored as null, which onCreate's null check then ignores.
		outState.putString("photoPath", photoPath);
		super.onSaveInstanceState(outState);
	}

	@OnClick(R.id.gallery_back)
	void setGalleryBack() {
		// Sends the title back button through confirmExit, the same as the system back key.
		onBackPressed();
	}
}
