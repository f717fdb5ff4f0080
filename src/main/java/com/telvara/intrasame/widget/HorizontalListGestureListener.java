/*
 * Adapts GestureDetector callbacks to the shared HorizontalListView. Down and fling events go
 * straight to the view's own handlers. Scroll distance is added to the view's nextX under the
 * view's lock, and a layout is requested so the layout pass consumes the new offset. Long press
 * and confirmed single tap find the first child whose on-screen bounds hold the touch. They report
 * it at adapter position leftViewIndex + 1 + child index.
 */
package com.telvara.intrasame.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.telvara.tatalib.emoji.SoundUtil;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView view;

	HorizontalListGestureListener(HorizontalListView view) {
		this.view = view;

	}

	/**
	 * Both the child's location and the event's raw coordinates are screen positions, so the
	 * list's own offset does not affect the test; e.g. a 50x40 child at screen (100, 200) spans
	 * 100..150 by 200..240 and contains raw point (120, 210).
	 */
	private boolean isTouchInside(MotionEvent ev, View v) {
		Rect rect = new Rect();
		int[] location = new int[2];

		v.getLocationOnScreen(location);

		int left = location[0];
		int top = location[1];
		int right = left + v.getWidth();
		int bottom = top + v.getHeight();
		rect.set(left, top, right, bottom);

		return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return view.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return view.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = view.getChildCount();
		for (int ci = 0; ci < childCount; ci++) {
			View child = view.getChildAt(ci);

			if (!isTouchInside(e, child))
				continue;

			if (view.itemLongClickListener != null) {
				// Position is leftViewIndex + 1 + ci; with leftViewIndex 4 and the third child (ci
				// 2) this reports position 7 and adapter.getItemId(7).
				view.itemLongClickListener.onItemLongClick(view, child, view.leftViewIndex + ci
						+ 1,
						view.adapter.getItemId(ci + view.leftViewIndex + 1));
			}
			// Only the first child under the touch is handled, and the loop stops even when no
			// long-click listener is set.
			break;
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Same lock the data observer takes, so nextX and dataChanged are not changed mid-layout
		// from another path.
		synchronized (view) {
			// 在这里我们需要不停的滑动水平滚动条
			view.nextX += (int) distanceX;
		}

		view.requestLayout();
		return true;

	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for (int ci = 0; ci < view.getChildCount(); ci++) {
			View child = view.getChildAt(ci);
			if (!isTouchInside(e, child))
				continue;
			if (view.itemClickListener != null) {
				// The click sound plays only when a click listener is present.
				SoundUtil.playClickSound(child);
				view.itemClickListener.onItemClick(view, child, view.leftViewIndex + 1 + ci,
						view.adapter.getItemId(view.leftViewIndex + 1 + ci));
			}
			if (view.itemSelectedListener != null) {
				view.itemSelectedListener.onItemSelected(view, child, view.leftViewIndex
						+ 1 + ci,
						view.adapter.getItemId(view.leftViewIndex + 1 + ci));
			}
			break;
		}
		// The tap is consumed even when it lands on no child.
		return true;
	}

}
