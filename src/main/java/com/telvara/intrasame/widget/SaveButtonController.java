package com.telvara.intrasame.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.telvara.intrasame.R;

import java.util.ArrayList;

/**
 * 保存按钮三种状态的切换。
 */

public class SaveButtonController {

	private View button;
	private View progressView;
	private TextView label;
	private View.OnClickListener clickListener;

	/**
	 * When false, setVisibilityIfAllowed never makes the button visible.
	 */
	private boolean visibleAllowed = true;

	/**
	 * Creates the controller, and setups the initial state.
	 * 
	 * @param button
	 *            点击即增加button(父布局)
	 * @param progressView
	 *            进度条
	 * @param label
	 *            button的文字
	 * @param visibleAllowed
	 *            是否允许这个button显示
	 * @param clickListener
	 *            监听事件
	 */
	public SaveButtonController(View button, View progressView, TextView label,
			boolean visibleAllowed, View.OnClickListener clickListener) {
		this.button = button;
		this.progressView = progressView;
		this.label = label;
		this.clickListener = clickListener;
		this.visibleAllowed = visibleAllowed;

		// The button starts clickable and shows the save label.
		setState(STATE_NORMAL);
	}

	/**
	 * States of the save buttons
	 */
	public static final int STATE_NORMAL = 0x0001;
	public static final int STATE_SAVING = 0x0002;
	public static final int STATE_SAVED = 0x0003;

	/**
	 * Sets the state of the save button, changes the views consequently
	 * 
	 * @param state
	 *            the state of the save button
	 */
	public void setState(int state) {
		switch (state) {
		case STATE_NORMAL:
			button.setOnClickListener(clickListener);
			progressView.setVisibility(View.GONE);
			label.setText(R.string.save);
			break;
		case STATE_SAVING:
			// Removing the click listener while saving or saved stops duplicate saves.
			button.setOnClickListener(null);
			progressView.setVisibility(View.VISIBLE);
			label.setText(R.string.saving);
			break;
		case STATE_SAVED:
			button.setOnClickListener(null);
			progressView.setVisibility(View.GONE);
			label.setText(R.string.saved);
			break;
		}
	}

	/**
	 * Switches to saving first, then writes on a background thread. The thread reports back
	 * through uiHandler, and the caller must reset the state from those messages.
	 */
	public void startSave(int whichOne, ArrayList<Boolean> selectStates,
			ArrayList<Boolean> saveStates, ArrayList<Bitmap> bitmaps,
			Handler uiHandler) {
		setState(STATE_SAVING);

		// 开启线程保存
		Thread t = new SaveBitmapThread(this, whichOne, selectStates, bitmaps,
				uiHandler, saveStates);
		t.start();
	}

	public void setVisibilityIfAllowed(int visibility) {
		// Hiding is always allowed. Showing happens only when visibleAllowed is true.
		if (button.getVisibility() != visibility)
			if (visibility == View.VISIBLE && !visibleAllowed)
				return;
			else
				button.setVisibility(visibility);
	}

}
