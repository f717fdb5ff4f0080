/*
 * A vertical index strip that draws its items in evenly spaced rows, each centered horizontally,
 * and maps touch heights to those rows. While touched it shows the pressed background. When the
 * touched row changes, it notifies the letter listener and shows the row's text in an optional
 * popup TextView. UP or CANCEL clears the selection, background and popup. Items default to
 * LETTERS and can be replaced through setItems.
 */
package com.telvara.tatalib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.DensityUtil;

/*
 * 添加索引+字母搜索，以及弹出的提示框的显示
 */
public class SideBar extends View {

	/** 索引列表项,可以在该属性对应的数组进行修改 */
	public static final String[] LETTERS = new String[] { "A", "B", "C", "D",
			"E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	/** 默认文本颜色 */
	public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#565656");

	/** 默认按下颜色 */
	public static final int DEFAULT_PRESSED_BACKGROUND = Color.parseColor("#33000000");
	/**
	 * Fully transparent, used to clear the pressed background on release.
	 */
	private static final int TRANSPARENT = Color.parseColor("#00000000");

	// 触摸事件
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 索引列表项,默认为全部初始化
	public String[] visibleItems = LETTERS;
	private Paint paint = new Paint();
	private TextView textPopup;
	/**
	 * Index of the last reported row, -1 when none; it stops repeated callbacks while the finger
	 * stays in one row.
	 */
	private int choose = -1;

	/**
	 * Kept alongside the paint; drawing reads the paint's values.
	 */
	private int textColor;
	private int textSize;
	private int pressedBackground;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public static int getDefaultTextSizePx(Context context) {
		return DensityUtil.sp2px(context, 13f);
	}

	/**
	 * 初始化视图
	 * 
	 */
	private void initView(Context context) {
		initPaint(context);
		setBackgroundPressed(DEFAULT_PRESSED_BACKGROUND);
	}

	private void initPaint(Context context) {
		paint.setAntiAlias(true);
		setTextSize(getDefaultTextSizePx(context));
		setTextColor(DEFAULT_TEXT_COLOR);
	}
	
	private void setVisibleItems(String[] items) {
		visibleItems = items;
		invalidate();
	}
	
	public void setItems(boolean custom, String[] items) {
		// A null array or custom false falls back to LETTERS.
		if(custom && items != null) {
			setVisibleItems(items);
		} else {
			setVisibleItems(LETTERS);
		}
	}

	/**
	 * 触摸事件处理，始终消费事件。
	 * 
	 * @param event
	 *            触摸事件
	 * @return 始终返回true
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
	    final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Maps the touch's height fraction to a row. With height 540, 27 items and y 100,
		// 100/540*27 = 5.0, giving "F". A y just above the top truncates to 0. Farther above or
		// below the view, the index falls outside the range check below and is ignored.
		final int index = (int) (y / getHeight() * visibleItems.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// UP and CANCEL reset the view.
			setBackgroundColor(TRANSPARENT);
			choose = -1;
			if (textPopup != null) {
				textPopup.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			// Every non-release event, including DOWN and MOVE, sets the pressed background.
			setBackgroundColor(pressedBackground);
			// The listener and popup fire only when the finger enters a different row.
			if (oldChoose != index) {
				if (index >= 0 && index < visibleItems.length) {
					if (listener != null) {
						listener.onLetterChanged(visibleItems[index]);
					}
					if (textPopup != null) {
						textPopup.setText(visibleItems[index]);
						textPopup.setVisibility(View.VISIBLE);
					}
					choose = index;
				}
			}

			break;
		}
		// Returning true for every event, DOWN included, claims the gesture, so the later MOVE and
		// UP events come here.
		return true;
	}

	/**
	 * 重绘
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		DebugLog.d("xiaoming", "sidebar draw: onDraw() start");
		super.onDraw(canvas);
		int height = getHeight(); // 获取对应高度

		int width = getWidth(); // 获取对应宽度
		// The empty check avoids division by zero. Integer slots mean height 540 with 27 items
		// gives 20 px rows.
		int singleHeight = visibleItems.length == 0 ? 0 : height / visibleItems.length;// 获取每一个字母的高度

		for (int i = 0, l = visibleItems.length; i < l; i++) {
			// x坐标等于中间-字符串宽度的一半.
			float xPos = (width - paint.measureText(visibleItems[i])) / 2;
			// The baseline sits at the bottom of each slot: "A" at 20 and "#" at 540 in the
			// example above.
			canvas.drawText(visibleItems[i], xPos, singleHeight * i
					+ singleHeight, paint);
		}

	}

	/**
	 * Applied on the next touch; the current background is not changed.
	 */
	public void setBackgroundPressed(int color) {
		pressedBackground = color;
	}

	/**
	 * 向外公开的方法
	 * 
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public void setTextColor(int color) {
		textColor = color;
		paint.setColor(color);
	}

	public void setTextSize(int px) {
		textSize = px;
		paint.setTextSize(px);
	}

	/**
	 * 设置TextView
	 * 
	 */
	public void setTextView(TextView textPopup) {
		// Only its text and visibility are changed here; the caller places it.
		this.textPopup = textPopup;
	}

	public interface OnTouchingLetterChangedListener {
		public void onLetterChanged(String letter);
	}

}
