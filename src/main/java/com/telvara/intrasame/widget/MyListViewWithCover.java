/*
 * Extends the parent list with a pull-to-refresh header. setHeaderView must run first: it measures
 * the header and takes the head_pb image and its AnimationDrawable, which applyState relies on.
 * Once a refresh listener is set, onTouchEvent drives state from DONE through DRAG_TO_REFRESH and
 * LOOSEN_TO_REFRESH to REFRESHING. The transition depends on how far the pull, divided by RATIO,
 * reaches against the header height. applyState then adjusts padding, alpha, image size and
 * animation, and resetHeader returns the header to DONE after a refresh. The class also yields
 * horizontal drags to children and reports the visible range when scrolling stops.
 */
package com.telvara.intrasame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvara.intrasame.R;
import com.telvara.tatalib.emoji.DensityUtil;

/**
 * 带有头部视图、支持下拉刷新的ListView
 */
public class MyListViewWithCover extends MyListViewParent implements
		AbsListView.OnScrollListener {

	private View headView;
	private ImageView headImage;

	private ScrollStopListener scrollStopListener;

	private boolean refreshEnabled, releasing; 			//刷新功能是否开启
	private RefreshListener refreshListener; 					//刷新接口

	private int firstVisibleItem;
	private int lastVisibleItem;


	
	

	private int downY;
	/**
	 * One of the state constants below, starting at DONE; nothing in this class sets LOADING, but
	 * touch handling treats it like REFRESHING.
	 */
	private int state;
	

	/**
	 * Pull threshold: a drag of headHeight * RATIO pixels switches to LOOSEN_TO_REFRESH, e.g. 60 *
	 * 4 = 240 pixels.
	 */
	private int headHeight;
	private Context context;
	
	
	public boolean scrolling = false;

	
	

	private int headPaddingTop;
	private AnimationDrawable loadingAnimation;

	private ViewGroup.LayoutParams headLayoutParams;
	private int headBaseHeight;
	private int headBaseWidth;

	
	// 下拉刷新的状态
	private static final int LOOSEN_TO_REFRESH = 0;
	private static final int DRAG_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	// 下拉距离与头部位移的比例
	private static final int RATIO = 4;

	
	public MyListViewWithCover(Context context) {
		super(context, null);
		initViews(context);
	}
	
	public MyListViewWithCover(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		setCacheColorHint(context.getResources().getColor(R.color.transparent));

		this.setOnScrollListener(this);
		state = DONE;
		refreshEnabled = false;
	}

	/**
	 * 当不同的滑动状态时，更新UI
	 */
	private void applyState() {
		// REFRESHING and DONE both drop the extra padding; DONE also hides the header and shows
		// the first frame at half size, ready for the next pull.
		switch (state) {
		case LOOSEN_TO_REFRESH:

			loadingAnimation.stop();
			break;
		case DRAG_TO_REFRESH:
			loadingAnimation.stop();
			if (releasing) {
				releasing = false;
			}

			break;
		case REFRESHING:
			setLoadingExtraPaddingTop(0);
			headImage.setImageDrawable(loadingAnimation);
			loadingAnimation.start();
			break;
		case DONE:
			setLoadingExtraPaddingTop(0);
			setLoadingAlpha(0);
			setPbSizeRatio(0.5f);
			loadingAnimation.stop();
			headImage.setImageDrawable(loadingAnimation
					.getFrame(0));
			break;
		}
	}

	/**
	 * 通知监听者，实现监听接口
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}


	/**
	 * 设置头部视图的透明度
	 * <p>
	 * 在拉动时，alpha设置为0-1
	 * 
	 * @param alpha
	 */
	private void setLoadingAlpha(float alpha) {
		headView.setAlpha(alpha);
		Log.d("marlow", "alpha " + alpha);
	}

	/**
	 * 通过外填充,设置向下拉时
	 * 
	 * @param newPaddingTop
	 *            在原始padding之上增加的值
	 */
	private void setLoadingExtraPaddingTop(int newPaddingTop) {
		headView.setPadding(0, headPaddingTop + newPaddingTop, 0, 0);

	}

	/**
	 * 设置progressbar的大小
	 * <p>
	 * 在拉动时，放大从0-1。
	 * 
	 * @param ratio
	 */
	private void setPbSizeRatio(float ratio) {
		// Only the upper bound is clamped; with an 80x80 base, ratio 0.75 gives a 60x60 image.
		if (ratio > 1)
			ratio = 1;
		headLayoutParams.height = (int) (headBaseHeight * ratio);
		headLayoutParams.width = (int) (headBaseWidth * ratio);
		headImage.setLayoutParams(headLayoutParams);

		Log.d("marlow", "ratio " + ratio);
	}

	/**
	 * 重置头部为初始状态
	 */
	public void resetHeader() {
		state = DONE;
		applyState();
	}

	/**
	 * 添加头部视图，添加在listview顶部
	 * 
	 * @param view
	 *            头视图
	 * @param hasCoverPhoto
	 *            是否有封面图片
	 */
	public void setHeaderView(View view, boolean hasCoverPhoto) {

		this.headView = view;

		// The 5dp top padding is applied before headPaddingTop is read, so it becomes part of the
		// base that pull padding adds to.
		if (hasCoverPhoto)
			this.headView.setPadding(this.headView.getPaddingLeft(),
					DensityUtil.dipToPx(context, 5.0F), this.headView
							.getPaddingRight(), this.headView
							.getPaddingBottom());

		headPaddingTop = this.headView.getPaddingTop();

		// Measured here so headHeight is known before the header has been laid out.
		DensityUtil.measureView(headView);
		headHeight = this.headView.getMeasuredHeight();

		headImage = (ImageView) this.headView.findViewById(R.id.head_pb);
		// The cast requires head_pb's drawable to be an AnimationDrawable.
		loadingAnimation = (AnimationDrawable) headImage.getDrawable();
		headLayoutParams = headImage.getLayoutParams();

		headBaseHeight = headLayoutParams.height;
		headBaseWidth = headLayoutParams.width;

		setPbSizeRatio(0.5f);

	}

	/**
	 * ListView滚动停止监听接口
	 */
	public interface ScrollStopListener {
		public void onScrollStopped(int startIndex, int endIndex);
	}

	public ScrollStopListener getOnScrollStopedListener() {
		return scrollStopListener;
	}

	//判断是否为垂直滑动，阻止MyListViewWithCover活动和其他控件的左右滑动发生冲突
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Absolute movement is summed since ACTION_DOWN; once horizontal exceeds vertical the list
		// stops intercepting, e.g. moves of (10,3) then (8,4) total 18 against 7.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			totalDx += Math.abs(curX - lastX);
			totalDy += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;

			// 主要部分，防止发生事件冲突
			if (totalDx > totalDy)
				return false;

			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	private float totalDx, totalDy, lastX, lastY;
	
	/**
	 * 记录当前可见项的范围
	 */
	@Override
	public void onScroll(AbsListView view, final int firstVisibleItem,
			int visibleItemCount, final int totalItemCount) {

		Log.d("marlow", "onScroll() in MyListViewWithCover called!");
		
		// Both classes register this same object, so only this override is called; the super call
		// keeps the parent's hint check running.
		super.onScroll( view,firstVisibleItem,visibleItemCount,totalItemCount);
		
		this.firstVisibleItem = firstVisibleItem;
		// E.g. first item 3 with 5 visible gives last item 7.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// The range stored by the last onScroll is reported each time scrolling comes to rest.
		case OnScrollListener.SCROLL_STATE_IDLE:
			scrolling = false;
			if (scrollStopListener != null) {
				scrollStopListener.onScrollStopped(firstVisibleItem,
						lastVisibleItem);
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			scrolling = true;

			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			scrolling = true;

			break;
		default:
			break;
		}

	}

	private boolean pulling;
	
	/**
	 * 处理下拉刷新的事件，主要 处理的状态批次的切换
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a refresh listener the list behaves as a plain ListView.
		if (refreshEnabled == false) {

			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull can only start while the first item is visible; downY is the point distances
			// are measured from.
			if (firstVisibleItem == 0 && !pulling) {
				pulling = true;
				downY = (int) ev.getY();
			}

			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A release or a cancelled gesture during REFRESHING or LOADING leaves the state alone.
			// Only resetHeader returns it to DONE.
			if (state != REFRESHING && state != LOADING) {
				if (state == DONE) {
				}

				// Releasing short of the threshold cancels back to DONE; releasing past it starts
				// REFRESHING and notifies the listener once.
				if (state == DRAG_TO_REFRESH) {
					state = DONE;
					applyState();
				}
				if (state == LOOSEN_TO_REFRESH) {
					state = REFRESHING;
					applyState();
					notifyRefresh();
				}

			}

			pulling = false;
			releasing = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) ev.getY();
			// A pull may also begin mid-gesture when the list reaches its top, counting distance
			// from that point.
			if (!pulling && firstVisibleItem == 0) {
				pulling = true;
				downY = y;
			}

			if (state != REFRESHING && pulling && state != LOADING) {

				// The checks run in sequence on the updated state, so one move can go from DONE to
				// DRAG_TO_REFRESH and have its padding applied in the same event.
				if (state == LOOSEN_TO_REFRESH) {
					// Keeps the list pinned at its top while the header is being pulled.
					setSelection(0);
					// Integer division: with headHeight 60 and downY 100, y 300 gives 200 / 4 =
					// 50, below 60, so the state drops back to dragging.
					if ((y - downY) / RATIO < headHeight
							&& (y - downY) > 0) {
						state = DRAG_TO_REFRESH;
						applyState();

					} else if (y - downY <= 0) {
						state = DONE;
						applyState();

					}
				}
				if (state == DRAG_TO_REFRESH) {
					setSelection(0);
					// Continuing the example, y 340 gives 240 / 4 = 60 >= 60, so releasing now
					// would refresh.
					if ((y - downY) / RATIO >= headHeight) {
						state = LOOSEN_TO_REFRESH;
						releasing = true;
						applyState();
					} else if (y - downY <= 0) {
						state = DONE;

						applyState();

					}
				}
				if (state == DONE && (y - downY) > 0) {
					state = DRAG_TO_REFRESH;
					applyState();

				}
				// Header padding grows by a quarter of the pull; at 50 of 60, r is about 0.83,
				// giving alpha 0.83 and size ratio about 0.92.
				if (state == DRAG_TO_REFRESH) {
					setLoadingExtraPaddingTop((y - downY)
							/ RATIO);

					float r = (float) ((y - downY) / RATIO)
							/ (headHeight);
					setLoadingAlpha(r);
					setPbSizeRatio(0.5f + r * 0.5f);

				}
				if (state == LOOSEN_TO_REFRESH) {
					setLoadingExtraPaddingTop((y - downY)
							/ RATIO);
					// Past the threshold the header is set fully opaque and full size once,
					// instead of on every move.
					if (headView.getAlpha() < 1) {

						Log.d("marlow",
								"setAlpha to fully opaque");
						setLoadingAlpha(1);
						setPbSizeRatio(1);
					}
				}

			}

			break;

		}

		// Refresh handling only observes; ListView still receives every event.
		return super.onTouchEvent(ev);

	}

	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	public void setOnScrollStopedListener(ScrollStopListener scrollStopListener) {
		this.scrollStopListener = scrollStopListener;

	}

	

	/**
	 * Setting a listener is what enables pull-to-refresh handling.
	 */
	public void setonRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}



}
