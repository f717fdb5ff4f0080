/*
 * ListView that registers itself as its own scroll listener. Each scroll runs checkFirstItemHint,
 * which, when hintEnabled is set, swaps hintText to a go-to-top message once the first visible
 * position passes 19 and schedules a ToastHideRunnable to hide it. onTouchEvent derives
 * swipeDirection from vertical moves beyond a 20-pixel threshold. setHintVisible and
 * setFABvisibilityWhenScroll read that direction, so it reflects the latest finger movement. Every
 * touch is still passed on to ListView for normal scrolling.
 */
package com.telvara.intrasame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvara.intrasame.R;
import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.DensityUtil;
import com.telvara.tatalib.emoji.TextHelper;

public class MyListViewParent extends ListView implements android.widget.AbsListView.OnScrollListener {

	//下拉刷新回调
	public interface RefreshListener {
		void onRefresh();
	}
	
	// 消息提示
	private boolean hintEnabled = false;
	private View hintView;
	

	private Context context;
	/**
	 * Text shown before the hint appeared, stored by setHintVisible(true) so hiding can cross-fade
	 * back to it.
	 */
	private CharSequence savedText;
	private int savedVisibility;

	private Handler handler;
	private TextView hintText;


	/**
	 * Set when the hint is first shown; nothing in this class clears it, so the delayed show
	 * happens at most once per view.
	 */
	private boolean hintScheduled=false;
	private boolean hintShown = false;
	
	
	
	//有关滑动事件监听和处理
	public byte swipeDirection = 0; // 0 是上下滑动，1是下滑，2是上滑。
	private int startY = 0;
	private int tempY;
	private int diffY; // tempY-startY
	/**
	 * Minimum vertical movement in pixels between baseline and current touch before swipeDirection
	 * may change.
	 */
	final int threshold = 20;
	private boolean touching = false;
	boolean firstMove = true;
	

	public MyListViewParent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MyListViewParent(Context context) {
		super(context, null);
		initViews(context);
	}
	
	
	/**
	 * Called from every onScroll; the show branch fires once past item 19, the hide branch on any
	 * scroll at the top or while swiping down.
	 */
	private void checkFirstItemHint()
	{
		if(hintEnabled)
		{
			if (hintScheduled==false&&getFirstVisiblePosition()>19) {//当滑动到第20个item时，就显示hint
				hintScheduled = true;
				
				setHintVisible(true);
				handler.postDelayed(new ToastHideRunnable(this), 2000);

			}
			// Repeated hide calls are cheap because setHintVisible returns early when the hint is
			// already hidden.
			if(getFirstVisiblePosition()==0||swipeDirection==1){
				
				setHintVisible(false);
			}
			
		}
	}
	
	/**
	 * Private, so this runs for the parent part even when MyListViewWithCover runs its own
	 * initViews afterwards.
	 */
	private void initViews(Context context) {

		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		hintView = inflater.inflate(R.layout.toast_for_my_list_view,
				null);

		// The cover variant gets a compact hint: the margin view is removed and the hint
		// container's height is set to the margin_triple dimension.
		if (this instanceof MyListViewWithCover) {
			View toastMargin = hintView.findViewById(R.id.my_list_view_toast_margin);
			 View toastParent =hintView.findViewById(R.id.my_list_view_toast_parent);
			toastMargin.setVisibility(View.GONE);
			ViewGroup.LayoutParams layoutParams = toastParent.getLayoutParams();  
			layoutParams.height =DensityUtil .getDimenPx(this.context, R.dimen.margin_triple);  
			toastParent.setLayoutParams(layoutParams);  
			
		} 

		// A subclass that also registers itself replaces this registration with the same object,
		// so its onScroll must call super to keep the hint logic.
		this.setOnScrollListener(this);

	}
	
	
	/**
	 * 控制是否出现顶部fixedhint
	 * 
	 * @param visible
	 *            true为出现，flase为隐藏,
	 */
	public void setHintVisible(boolean visible) {
		// Makes the call idempotent: nothing changes when hints are disabled or the requested
		// state is already shown.
		if (!hintEnabled || (visible == hintShown)) {
			return;
		}
		if (visible) {
			savedText = hintText.getText();
			if (savedVisibility != View.VISIBLE) {
				hintText.setVisibility(View.VISIBLE);
			}
			TextHelper.crossFadeTo(hintText,
					"double click go to top");
			hintShown = true;
		} else {
			if (savedText != null) {
				if (savedVisibility != View.VISIBLE) {

					hintText.setVisibility(savedVisibility);
				}
				TextHelper.crossFadeTo(hintText, savedText);
			}
			hintShown = false;
		}
	}
	

	

	@Override
	public void onScroll(AbsListView view, final int firstVisibleItem,
			int visibleItemCount, final int totalItemCount) {

		if (!this.isInEditMode()) {
			DebugLog.d("marlow", "onScroll() in MyListViewParent called!");
		}
	
		checkFirstItemHint();
	
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			DebugLog.d("marlow", "---ACTION_DOWN");

			// Baseline for direction detection; touching switches MOVE handling to the first
			// branch.
			startY = (int) ev.getY();
			touching = true;
			DebugLog.d("marlow", "--startY: " + startY);
			break;
		case MotionEvent.ACTION_MOVE:

			DebugLog.d("marlow", "---ACTION_MOVE");

			// Example: baseline 100, move to 125 gives diff 25 > 20, so direction becomes 1 (down)
			// and the baseline moves to 125; a later 115 gives diff -10 and leaves it at 1.
			if (touching) {

				tempY = (int) ev.getY();
				diffY = tempY - startY;
				int offset = Math.abs(diffY);
				DebugLog.d("marlow", "--tempY: " + tempY);
				DebugLog.d("marlow", "--diff: " + diffY);
				if (offset > threshold) {

					if (diffY > 0) { // 下滑
						if (swipeDirection != 1)
							swipeDirection = 1;
					} else if (diffY < 0) { // 上滑
						if (swipeDirection != 2)
							swipeDirection = 2;
					}
					// Measuring each next step from the latest point lets a reversal be detected
					// without returning to the original down position.
					startY = tempY;
				}

			} else {
				// When moves arrive without this method seeing ACTION_DOWN, the first move only
				// sets the baseline and later moves use the same threshold rule.
				if (firstMove) {
					startY = (int) ev.getY();
					firstMove = false;
				} else {
					tempY = (int) ev.getY();
					diffY = tempY - startY;
					DebugLog.d("marlow", "--tempY: " + tempY);
					DebugLog.d("marlow", "--diff: " + diffY);
					if (Math.abs(diffY) > threshold) {

						if (diffY > 0) { // 下滑
							if (swipeDirection != 1)
								swipeDirection = 1;
						} else if (diffY < 0) { // 上滑
							if (swipeDirection != 2)
								swipeDirection = 2;
						}
						startY = tempY;
					}

				}

			}
			break;
		case MotionEvent.ACTION_UP:
			DebugLog.d("marlow", "---ACTION_UP");
			// Resets both paths so the next gesture starts with a fresh baseline.
			touching = false;
			firstMove = true;
			break;
		}
		// Direction tracking only observes; the event always reaches ListView.
		return super.onTouchEvent(ev);
	}
	
	/**
	 * 滑动到顶部或下滑时显示悬浮按钮
	 * @param view 需要显示的悬浮按钮
	 */
	public void setFABvisibilityWhenScroll(View... view) {
		// Each given view is made visible at the top of the list or after a downward swipe; an
		// upward swipe only logs, so hiding is left to the caller.
		int len = view.length;
		if (this.getFirstVisiblePosition() == 0) {//滑动到顶部时，显示
			for (int i = 0; i < len; i++) {
				if (view[i].getVisibility() != View.VISIBLE) {
				view[i].setVisibility(View.VISIBLE);
			}
			}

		} else {
			if (swipeDirection == 1) {
				DebugLog.d("marlow", "swipe: SWIPE_DOWN");

				for (int i = 0; i < len; i++) {
			if (view[i].getVisibility() != View.VISIBLE) {
				view[i].setVisibility(View.VISIBLE);
				}
				}
			} else if (swipeDirection == 2) {
				DebugLog.d("marlow", "swipe: SWIPE_UP");

			}
		}

	}
	
	
}
