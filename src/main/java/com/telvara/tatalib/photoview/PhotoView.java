package com.telvara.tatalib.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that zooms by pinch and double tap and pans while zoomed. The image starts fitted
 * in the view; PhotoViewController does the work.
 */
public class PhotoView extends ImageView {

    private final PhotoViewController controller;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The controller positions the image through setImageMatrix, which ImageView applies only
        // under the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        controller = new PhotoViewController(this);
    }

    public void setOnViewTapListener(PhotoViewController.OnViewTapListener listener) {
        controller.setOnViewTapListener(listener);
    }

    /**
     * The scale that a double tap zooms to.
     */
    public void setTwoLevelScale(float scale) {
        controller.setTwoLevelScale(scale);
    }

    public void zoomTo(float scale, float focalX, float focalY) {
        controller.zoomTo(scale, focalX, focalY);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor sets a drawable before the controller exists.
        if (controller != null) {
            controller.reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so any resize refits the image and drops the user's
        // zoom.
        controller.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handler never runs, so a click listener on this view never fires; taps
        // reach callers only through setOnViewTapListener.
        return controller.onTouchEvent(event);
    }
}
