/*
 * After layout, computes how far a very tall or very wide bitmap must be zoomed to fill the
 * PhotoView across its short side. It installs that factor as the view's second zoom level and
 * zooms to it at once when fitOnLayout is set. It runs once per registration and records the
 * measured view size in the PhotoScaleHelper that created it.
 */
package com.telvara.intrasame.util;

import android.view.ViewTreeObserver;

import com.telvara.tatalib.photoview.PhotoView;

class ScaleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final boolean fitOnLayout;
    final int bitmapHeight;
    final int bitmapWidth;
    final PhotoView photoView;
    final PhotoScaleHelper outer;

    ScaleLayoutListener(PhotoScaleHelper outer,PhotoView photoView, int bitmapHeight, int bitmapWidth, boolean fitOnLayout) {
        this.outer = outer;
        this.photoView = photoView;
        this.bitmapHeight = bitmapHeight;
        this.bitmapWidth = bitmapWidth;
        this.fitOnLayout = fitOnLayout;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so later layout passes do not recompute or zoom again.
        photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Only the first listener of a helper measures the view; later ones reuse that size even
        // if the view has since changed.
        if (this.outer.viewWidth == -1) {
        	outer.viewWidth = photoView.getWidth();
        	outer.viewHeight = photoView.getHeight();
        }
        int pivotX = 0;
        int pivotY = 0;
        float viewScale;
        // The factor is the view's width (or height) divided by the bitmap's width (or height)
        // when the bitmap's other side is fitted to the view. For example, with a 1080x1920 view
        // and a 500x4000 bitmap, 1920 * 0.125 = 240, so the factor is 1080 / 240 = 4.5 with pivot
        // (540, 0).
        if (bitmapHeight > bitmapWidth) {
            viewScale = (outer.viewWidth / (outer.viewHeight * ((float) bitmapWidth / bitmapHeight)));
            pivotX = outer.viewWidth / 2;
        } else {
            viewScale = (outer.viewHeight / (((bitmapHeight / (float) bitmapWidth)) * outer.viewWidth));
            pivotY = outer.viewHeight / 2;
        }
        // Factors of 3 or less leave the view's zoom levels unchanged.
        if (viewScale > 3) {
            photoView.setTwoLevelScale(viewScale);
        	if (fitOnLayout) {
        		photoView.zoomTo(viewScale, pivotX, pivotY);
        	}
        }

    }
}
