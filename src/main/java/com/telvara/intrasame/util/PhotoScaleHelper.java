/*
 * Detects bitmaps whose longer side is more than three times the shorter one. Only for those, it
 * registers a ScaleLayoutListener on the PhotoView so a zoom level can be computed once the view
 * has a size. viewWidth and viewHeight stay -1 until the first such listener measures the view,
 * and every later listener of the same helper reuses those values.
 */
package com.telvara.intrasame.util;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.telvara.tatalib.photoview.PhotoView;

public class PhotoScaleHelper {
	private ViewTreeObserver viewTreeObserver;
	int viewWidth = -1;
	int viewHeight = -1;
	
	/**
	 * For example, 100x301 counts as extreme and 100x300 does not.
	 */
	public static boolean isExtremeRatio (int width, int height) {
		return width > height * 3 || height > width * 3;
	}

	public void applyScaleLayout(final PhotoView imageView, Bitmap bitmap, final boolean setScale) {
		if (imageView == null || bitmap == null) {
			return;
		}

		int width = bitmap.getWidth(); //位图的宽
		int height = bitmap.getHeight();//位图的高
		if (isExtremeRatio(width, height)) {
			viewTreeObserver = imageView.getViewTreeObserver();
			viewTreeObserver
			.addOnGlobalLayoutListener(new ScaleLayoutListener(this, imageView, height, width, setScale));
		}
	}

}
