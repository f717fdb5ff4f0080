package com.telvara.intrasame.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvara.intrasame.R;
import com.telvara.intrasame.util.BackgroundExecutor;

/**
 * Asks to join a group the user is not a member of, with a reason of 1 to 20 characters.
 */
public class ApplyForGroupActivity extends BaseActivity {

	@Bind(R.id.et_reason)
	EditText etReason;
	@Bind(R.id.tv_input_tips)
	TextView inputTips;
	@Bind(R.id.popup_btn)
	Button finishBtn;

	Context context = this;
	int groupId;
	/**
	 * Starts empty, so the reason is never null before the user types.
	 */
	String reason = "";

	Handler handler = new ApplyForGroupHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_group);

		ButterKnife.bind(this);

		// A missing extra gives group id 0.
		groupId = getIntent().getIntExtra("key_group_id", 0);
		etReason.addTextChangedListener(new ReasonTextWatcher(this));
		// Submit stays disabled until a reason is typed.
		finishBtn.setEnabled(false);
	}

	@OnClick(R.id.popup_btn)
	public void setPopupBtn() {
		// Submitting runs on the background executor, not the UI thread.
		BackgroundExecutor.getInstance().execute(new SubmitApplyRunnable(this));
	}

	@OnClick(R.id.popup_close_btn)
	public void setPopupCloseBtn() {
		finish();
	}
}
