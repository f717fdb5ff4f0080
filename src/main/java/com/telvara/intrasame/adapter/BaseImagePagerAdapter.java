/*
 * Base ViewPager adapter for image galleries that reports no pages itself but provides shared
 * behaviour. It can force every page to be rebuilt, rotate a bitmap in a caller-owned list, and
 * lay out a PhotoView through PhotoScaleHelper. rotateImage replaces the bitmap in the list and
 * then calls refreshAll so the pager redraws it. It then shows a rotate indicator that a delayed
 * HideViewTask hides again.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvara.intrasame.R;
import com.telvara.intrasame.util.PhotoScaleHelper;
import com.telvara.tatalib.photoview.PhotoView;
import com.telvara.tatalib.widget.ToastUtil;

import java.util.ArrayList;

public class BaseImagePagerAdapter extends PagerAdapter {
	/**
	 * Only true for the duration of a refreshAll call.
	 */
	private boolean forceRefresh = false;
	private PhotoScaleHelper photoHelper = new PhotoScaleHelper();

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return false;
	}

	// While forceRefresh is set, every page is reported as changed so it gets recreated
	@Override
	public int getItemPosition(Object object) {
		return forceRefresh ? POSITION_NONE : POSITION_UNCHANGED;
	}

	/**
	 * notifyDataSetChanged queries getItemPosition for each live page during the call, so the flag
	 * can be cleared right after it returns.
	 */
	public void refreshAll() {
		forceRefresh = true;
		notifyDataSetChanged();
		forceRefresh = false;
	}

	/**
	 * Returns silently when rotation is disabled or the bitmap at position is null. Otherwise it
	 * rotates by 90 degrees in the chosen direction, so a 400x300 bitmap becomes 300x400, and
	 * stores the result back at the same index.
	 */
	public void rotateImage(Context context, ArrayList<Bitmap> images, int position, boolean isClockwise,
							ImageView rotate, Handler handler, boolean canRotate) {
		if (!canRotate)
			return;
		Bitmap temp = images.get(position);

		if (temp == null)
			return;
		try {
			Matrix mat = new Matrix();
			if (isClockwise)
				mat.postRotate(90);
			else
				mat.postRotate(-90);

			// Filtering is enabled, so the rotated pixels are smoothed. If this throws, the list
			// is left unchanged and the toast below is shown.
			Bitmap res = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), mat, true);

			if (res == null)
				return;

			images.set(position, res);
			refreshAll();
			if (isClockwise)
				rotate.setImageResource(R.drawable.rotate_cw);
			else
				rotate.setImageResource(R.drawable.rotate_ccw);
			rotate.setVisibility(View.VISIBLE);

			// The indicator stays visible for 300 ms before HideViewTask runs on the given
			// handler.
			handler.postDelayed(new HideViewTask(this, rotate), 300);

		} catch (Exception e) {
			ToastUtil.show(context, "旋转失败", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * All scaling and layout choices are left to the shared PhotoScaleHelper, using the bitmap and
	 * the isNarrow flag.
	 */
	public void showPhoto(PhotoView photoView,Bitmap bitmap,boolean isNarrow) {
		photoHelper.applyScaleLayout(photoView,bitmap,isNarrow);
	}
}
