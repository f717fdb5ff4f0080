/*
 * An EditText that shows a clear icon at its right edge while it holds text, and empties the text
 * when a touch ends on that icon. The icon comes from the right compound drawable, or a library
 * drawable when none is set. It is toggled by swapping the right compound drawable in and out from
 * the focus listener and text watcher that the view registers on itself.
 */
package com.telvara.tatalib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telvara.tatalib.AppResourceIds.DrawableIds;

/**
 * 带删除功能的自定义输入框
 * 
 */
public class ClearEditText extends EditText implements
		View.OnFocusChangeListener, TextWatcher {

	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(
					DrawableIds.emotionstore_progresscancelbtn);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
		// the intrinsic size.
		if (!isInEditMode()) {
			clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
					clearIcon.getIntrinsicHeight());
		}
		// 默认删除图标不可见
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The current right drawable is checked, so taps only clear while the icon is showing. The
		// hit area is an icon-wide strip left of the right padding. For width 400, paddingRight 10
		// and icon 40, an x strictly between 350 and 390 clears the text.
		Drawable drawableRight = getCompoundDrawables()[2];
		if (drawableRight != null && event.getAction() == MotionEvent.ACTION_UP) {
			boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearIcon
					.getIntrinsicWidth())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable && isEnabled()) {
				this.setText("");
			}
		}
		// The event still goes to the EditText so cursor and focus handling keep working.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 * 
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Only the right slot changes; the other three compound drawables are passed back
		// unchanged.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// Focus is not checked here, so text set while unfocused also shows the icon, and
		// setText("") from a tap hides it.
		setClearIconVisible(s.length() > 0);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
	}

}
