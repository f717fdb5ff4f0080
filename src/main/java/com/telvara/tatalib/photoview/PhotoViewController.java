/*
 * Holds the matrices behind a PhotoView's zoom and pan: a base matrix that fits and centres the
 * drawable, a zoom matrix that the gestures change, and their product, which is set on the view.
 * Touch events go to a scale detector and, when no pinch is in progress, to a gesture detector.
 * Pinch, double tap and drag all end in apply, which composes the matrices and shifts the zoom so
 * the image stays on screen. reset must run whenever the drawable or the view size changes,
 * because the base matrix depends on both.
 */
package com.telvara.tatalib.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

/**
 * Zoom and pan state of a PhotoView: the image is fitted and centred in the view, then scaled and
 * moved by the user's gestures, between scale 1 and the larger of 3 and the two-level scale.
 */
public class PhotoViewController extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * The double-tap target until setTwoLevelScale changes it; the maximum zoom is the larger of
     * DEFAULT_MAX_SCALE and this value.
     */
    private static final float DEFAULT_TWO_LEVEL_SCALE = 2f;
    private static final float DEFAULT_MAX_SCALE = 3f;

    private final PhotoView view;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /** Fits the drawable into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fit. */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * The base matrix followed by the zoom matrix; apply rebuilds it and hands it to the view.
     */
    private final Matrix drawMatrix = new Matrix();
    private float twoLevelScale = DEFAULT_TWO_LEVEL_SCALE;
    private OnViewTapListener onViewTapListener;

    PhotoViewController(PhotoView view) {
        this.view = view;
        gestureDetector = new GestureDetector(view.getContext(), this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), this);
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    void setTwoLevelScale(float scale) {
        twoLevelScale = scale;
    }

    /**
     * Zoom only scales uniformly, so the x scale of the zoom matrix alone gives the zoom relative
     * to the fitted image.
     */
    float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private float getMaxScale() {
        return Math.max(DEFAULT_MAX_SCALE, twoLevelScale);
    }

    void zoomTo(float scale, float focalX, float focalY) {
        // Clamps to between 1 and the max: with the default scales, 5 becomes 3 and 0.5 becomes 1.
        scale = Math.max(1f, Math.min(scale, getMaxScale()));
        // The matrix is scaled by the ratio to the current zoom around the focal point: from zoom
        // 1.5, a target of 3 gives factor 2.
        float factor = scale / getScale();
        zoomMatrix.postScale(factor, factor, focalX, focalY);
        apply();
    }

    /** Fits the current drawable into the view and drops any zoom. */
    void reset() {
        Drawable drawable = view.getDrawable();
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        baseMatrix.reset();
        // Both matrices are cleared before the check, so with no drawable, a zero view size or no
        // intrinsic size, the draw matrix stays identity.
        zoomMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly so the whole drawable fits, then centres it: a 200x100 image
            // in a 400x400 space is doubled to 400x200 and moved down by 100.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Keeps the image on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at its edges.
     */
    private void apply() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the zoom after the fit, so zoom and pan act in view coordinates.
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the drawable bounds to where they will appear in the view.
            drawMatrix.mapRect(rect);
            float dx = offset(rect.left, rect.right, view.getWidth());
            float dy = offset(rect.top, rect.bottom, view.getHeight());
            // The correction also goes into the zoom matrix, so the next gesture starts from the
            // kept position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        view.setImageMatrix(drawMatrix);
    }

    private static float offset(float start, float end, int size) {
        // A side no larger than the view is centred: an image spanning 0 to 300 in a 400 view
        // moves by 50.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    boolean onTouchEvent(MotionEvent event) {
        // While zoomed in, a pager around the view must not take the drag.
        ViewParent parent = view.getParent();
        // Decided once per gesture, on the first down: above zoom 1 the parent is asked not to
        // intercept; at zoom 1 it may.
        if (parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        scaleDetector.onTouchEvent(event);
        // Taps and drags are not fed to the gesture detector while a pinch is in progress, so two
        // fingers do not also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, so the detectors receive the whole gesture.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The detector reports a single tap only after it has ruled out a double tap.
        if (onViewTapListener != null) {
            onViewTapListener.onViewTap(view, e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Below the two-level scale it zooms in to that scale, otherwise back out to 1, around the
        // tap point: from 2.5 with the default, it goes to 1.
        zoomTo(getScale() < twoLevelScale ? twoLevelScale : 1f, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scroll distances are the previous position minus the current one, so negating them moves
        // the image with the finger. At zoom 1 the fitted image is no larger than the view, so
        // apply re-centres it and the drag has no visible effect.
        zoomMatrix.postTranslate(-distanceX, -distanceY);
        apply();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The detector's factor is relative to the previous scale event, so it multiplies the
        // current zoom before zoomTo clamps it.
        zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true keeps onScale coming for this pinch.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
