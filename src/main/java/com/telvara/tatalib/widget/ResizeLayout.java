package com.telvara.tatalib.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports its size changes through onSizeChanged to an
 * optional OnResizeListener.
 */
public class ResizeLayout extends LinearLayout {

	/**
	 * Receives every size change, not only those caused by the keyboard.
	 */
	public interface OnResizeListener {
		
		/**
		 * OnResize callback with new x/y dimensions
		 *
		 * @param w current width
		 * @param h current height
		 * @param oldw previous width
		 * @param oldh previous height
		 */
	    public void onResize(int w, int h, int oldw, int oldh);
	}

	/**
	 * Listen for keyboard visibility changes and state.
	 */
	public interface KeyboardListener {

		/**
		 * dx is the absolute change in height, in pixels.
		 */
		public void onKeyboardShown(int dx);
	    public void onKeyboardHidden(int dx);
	}

	private OnResizeListener resizeListener;

	public ResizeLayout(Context context, android.util.AttributeSet attrs) {
		super(context,attrs);
	}

	/**
     * Build a resize listener that sends a message to the given handler on every
     * size change: what is 840040 when the height shrank, 840041 otherwise, and
     * obj is the height difference.
     *
     * @param handler to send the messages to
     * @return a resize listener which can be passed to setOnResizeListener()
     */
    public static OnResizeListener wrapHandler(Handler handler) {
        return new HandlerResizeListener(handler);
    }

    /**
     * Build a resize listener that reports every size change to the given
     * KeyboardListener: shown when the height shrank, hidden otherwise.
     *
     * @param listener callback to be invoked on size changes.
     * @return a resize listener wrapper
     */
    public static OnResizeListener wrapKeyboardListener(final KeyboardListener listener) {
        return new CallbackResizeListener(listener);
    }

    @Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (resizeListener != null) {
			// Called on the UI thread for each change, including the first layout, where oldw and
			// oldh are 0.
			resizeListener.onResize(w, h, oldw, oldh);
		}
	}

    public void setOnResizeListener(final OnResizeListener listener) {
        this.resizeListener = listener;
    }
}
