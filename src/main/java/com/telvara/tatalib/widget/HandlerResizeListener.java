/*
 * Forwards each size change to a Handler as a Message. what is 840040 when the height shrank and
 * 840041 otherwise, and obj is the absolute height difference.
 */
package com.telvara.tatalib.widget;

import android.os.Handler;
import android.os.Message;

	final class HandlerResizeListener implements ResizeLayout.OnResizeListener {
		
		final Handler handler;
		
		HandlerResizeListener(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onResize(int w, int h, int oldw, int oldh) {
			int state = h < oldh? 840040 : 840041;
			int px = Math.abs(h - oldh);

			Message m = Message.obtain();
			m.what = state;
			m.obj = Integer.valueOf(px);
			handler.sendMessage(m);
		}
	}
