/*
 * Image loader callback for one pager page. It shows the page's loading view while an image loads
 * and hides it again on completion or failure. On success, it records the bitmap and a loaded flag
 * in the activity's parallel lists, passes the bitmap to trackBitmap, and displays it in the
 * PhotoView. On failure, it toasts a reason.
 */
package com.telvara.intrasame.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.telvara.intrasame.R;
import com.telvara.tatalib.photoview.PhotoView;

class PagerImageLoadListener extends SimpleImageLoadingListener {
	final ImagePagerActivity.ImagePagerAdapter adapter;
	final int position;
	final View loadingView;
	private int pageIndex;

	PagerImageLoadListener(ImagePagerActivity.ImagePagerAdapter adapter, int position, View vLoading) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.loadingView = vLoading;
		this.pageIndex = position;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		loadingView.setVisibility(View.GONE);
		// The index is range-checked against loadedFlags, so a page outside the list still gets
		// its photo shown but records nothing; for example, with 3 flags, index 3 is skipped.
		if (pageIndex >= 0 && pageIndex <= adapter.activity.loadedFlags.size() - 1) {
			adapter.activity.loadedFlags.set(pageIndex, true);
			adapter.activity.bitmaps.set(pageIndex, loadedImage);
			adapter.activity.trackBitmap(loadedImage);
			// The save button appears only for the page now on screen, and only while the title
			// bar is showing, matching the tap toggle.
			if (pageIndex == adapter.activity.currentPosition && adapter.activity.pageTitleBar.getVisibility() == View.VISIBLE) {
				adapter.activity.saveButton.setVisibility(View.VISIBLE);
			}
		}
		adapter.showPhoto((PhotoView) view, loadedImage, true);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		// Each of the five failure types maps to its own string resource.
		switch (failReason.getType()) {
			case IO_ERROR:
				message = adapter.activity.getString(R.string.fail_reason_io_error);
				break;
			case DECODING_ERROR:
				message = adapter.activity.getString(R.string.fail_reason_decoding_error);
				break;
			case NETWORK_DENIED:
				message = adapter.activity.getString(R.string.fail_reason_network_denied);
				break;
			case OUT_OF_MEMORY:
				message = adapter.activity.getString(R.string.fail_reason_out_of_memory);
				break;
			case UNKNOWN:
				message = adapter.activity.getString(R.string.fail_reason_unknown);
				break;
		}
		Toast.makeText(adapter.activity.activityContext, message, Toast.LENGTH_SHORT).show();
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		loadingView.setVisibility(View.VISIBLE);
	}
}
