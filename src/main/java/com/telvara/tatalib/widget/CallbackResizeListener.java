/*
 * Turns a layout's size change into a keyboard callback: a shrinking height reports shown, any
 * other change hidden, with the absolute height difference.
 */
package com.telvara.tatalib.widget;

	final class CallbackResizeListener implements ResizeLayout.OnResizeListener {

        final ResizeLayout.KeyboardListener callback;

        CallbackResizeListener(ResizeLayout.KeyboardListener callback) {
            super();
            this.callback = callback;
        }

		@Override
		public void onResize(int w, int h, int oldw, int oldh) {
			int state = h < oldh? 840040 : 840041;
			int px = Math.abs(h - oldh);

			if (state == 840040) {
				callback.onKeyboardShown(px);
			} else {
				callback.onKeyboardHidden(px);
			}
		}
	}
