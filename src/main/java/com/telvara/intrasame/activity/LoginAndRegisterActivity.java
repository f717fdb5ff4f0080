/*
 * Runs phone-number login or registration with a verification code, with the mode taken from the
 * is_login extra. Both buttons start disabled and are enabled only by length checks on the two
 * fields. The get-code button is also blocked while a code request is running and during the
 * countdown. Network work runs on BackgroundExecutor, and the results come back as Messages whose
 * obj holds a result object or error text. A successful result stores the user details and
 * restarts the task at either the profile form or the main screen.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvara.protocol.api.ApiModels.LoginProtos.ConvInfoResult;
import com.telvara.protocol.api.ApiModels.VerifyCodeProtos.VerifyCodeResponse;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.util.StringUtils;
import com.telvara.tatalib.emoji.KeyboardUtil;
import com.telvara.tatalib.emoji.UserPrefs;
import com.telvara.tatalib.widget.ClearEditText;
import com.telvara.tatalib.widget.ToastUtil;

public class LoginAndRegisterActivity extends TataActivity {
    private boolean isLogin;

    @Bind(R.id.title_bar_back)
    View titleBarBack;
    @Bind(R.id.title_bar_text)
    TextView titleBarText;

    @Bind(R.id.et_phone_no)
    ClearEditText etPhoneNo;
    @Bind(R.id.et_verify_code)
    ClearEditText etVerifyCode;

    @Bind(R.id.layout_get_verify_code)
    View layoutGetVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @Bind(R.id.pb_get_verify_code)
    ProgressBar pbGetVerifyCode;

    @Bind(R.id.layout_ok)
    View layoutOk;
    @Bind(R.id.pb_ok)
    ProgressBar pbOk;
    @Bind(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login_and_register);
    }

    @Override
    protected void bindViews() {
        // Read before binding; without the extra the screen works in login mode.
        isLogin = getIntent().getBooleanExtra("is_login", true);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // Both actions start disabled until the inputs pass the length checks.
        titleBarText.setText(isLogin ? R.string.login : R.string.register);
        layoutGetVerifyCode.setEnabled(false);
        setOkEnabled(false);
    }

    @Override
    protected void setListeners() {
        titleBarBack.setOnClickListener(new CloseClickListener(this));
        etPhoneNo.addTextChangedListener(new PhoneTextWatcher(this));
        etVerifyCode.addTextChangedListener(new VerifyCodeTextWatcher(this));
        etVerifyCode.setOnEditorActionListener(new LoginEditorActionListener(this));
        layoutGetVerifyCode.setOnClickListener(new SendVerifyCodeClickListener(this));
        layoutOk.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    protected void initData() {

    }

    Handler handler = new LoginMessageHandler(this);

    /**
     * Expects msg.obj to be the error text; this request's failure frees the get-code button
     * again.
     */
    public void handleVerifyCodeError(Message msg) {
        onVerifyCodeRequestFinished(false);
        String errMsg = (String) msg.obj;
        ToastUtil.show(activity, "获取验证码失败，" + errMsg, Toast.LENGTH_SHORT);
    }

    /**
     * Locks the phone field and the get-code button while a code request is running.
     */
    public void onVerifyCodeRequestStarted() {
        etPhoneNo.setEnabled(false);
        setVerifyCodeRequesting(true);
        pbGetVerifyCode.setVisibility(View.VISIBLE);
    }

    /**
     * On success the requesting state is kept and the keyboard moves to the code field; the
     * spinner is hidden in both cases.
     */
    public void onVerifyCodeRequestFinished(boolean success) {
        if (!success) {
            setVerifyCodeRequesting(false);
        } else {
            //show keyboard
            KeyboardUtil.showKeyboard(activity, etVerifyCode);
        }
        pbGetVerifyCode.setVisibility(View.GONE);
    }

    /**
     * Seconds left before another code may be requested; startCountdown resets it to 60 each time.
     */
    int countdownSeconds = 60;
    Runnable countdownRunnable = new VerifyCodeCountdownRunnable(this);

    public void onVerifyCodeSent() {
        onVerifyCodeRequestFinished(true);
        ToastUtil.show(activity, "验证码已发送，请注意查收", Toast.LENGTH_SHORT);
        startCountdown();
    }

    /**
     * Resets the countdown and posts the runnable at once on the activity handler.
     */
    public void startCountdown() {
        countdownSeconds = 60;
        handler.post(countdownRunnable);
    }


    /**
     * False while a code request or the countdown is running; it changes only through
     * setVerifyCodeRequesting.
     */
    private boolean verifyCodeAllowed = true;

    /**
     * Ending the request state restores the label, re-enables the phone field and re-checks the
     * button against the phone length.
     */
    public void setVerifyCodeRequesting(boolean isRequesting) {
        verifyCodeAllowed = !isRequesting;
        if (!isRequesting) {
            tvGetVerifyCode.setText(R.string.get_verify_code);
            updateGetCodeButton();
            etPhoneNo.setEnabled(true);
        } else {
            layoutGetVerifyCode.setEnabled(false);
        }
    }

    /**
     * While codes are not allowed, the button's current state is left untouched.
     */
    final void updateGetCodeButton() {
        if (verifyCodeAllowed)
            layoutGetVerifyCode.setEnabled(isPhoneValid());
    }

    final void updateOkButton() {
        setOkEnabled(isPhoneValid() && isVerifyCodeValid());
    }

    private void setOkEnabled(boolean enabled) {
        layoutOk.setEnabled(enabled);
        tvOk.setEnabled(enabled);
    }

    /**
     * Checks only the length, e.g. an 11-character entry passes and a 10-character one does not.
     */
    private boolean isPhoneValid() {
        return etPhoneNo.getText().length() >= 11;
    }

    /**
     * Passes at 6 or more characters.
     */
    private boolean isVerifyCodeValid() {
        return etVerifyCode.getText().length() >= 6;
    }

    /**
     * The keyboard is hidden and the form locked before the background submit, so the inputs
     * cannot change while it runs.
     */
    final void submitLogin() {
        KeyboardUtil.hideKeyboard(activity);
        showLoadingState();
        BackgroundExecutor.getInstance().execute(new SubmitVerifyCodeRunnable(this));

    }

    /**
     * Locks every input and switches the label to the logging-in or registering text for the
     * current mode.
     */
    public void showLoadingState() {
        etPhoneNo.setEnabled(false);
        layoutGetVerifyCode.setEnabled(false);
        etVerifyCode.setEnabled(false);
        setOkEnabled(false);
        pbOk.setVisibility(View.VISIBLE);
        tvOk.setText(isLogin ? R.string.ing_login : R.string.ing_register);
    }

    /**
     * Shows msg.obj as text, or the login or registration failure default if it has none, then
     * unlocks the form.
     */
    public void handleLoginError(Message msg) {
        ToastUtil.show(activity, StringUtils.toStrWithDefault(msg.obj, isLogin ? "登录失败" : "注册失败"), Toast.LENGTH_SHORT);
        resetOkState();
        KeyboardUtil.showKeyboard(activity, etVerifyCode);
    }

    /**
     * Enables the confirm button without re-checking the inputs, while the get-code button still
     * follows verifyCodeAllowed.
     */
    public void resetOkState() {
        etPhoneNo.setEnabled(true);
        updateGetCodeButton();
        etVerifyCode.setEnabled(true);
        setOkEnabled(true);
        pbOk.setVisibility(View.GONE);
        tvOk.setText(R.string.ok);
    }

    /**
     * Stores the login name and avatar; a null or empty avatar means a new profile, which goes to
     * FillOutInfoActivity, and otherwise the flow goes to TopActivity.
     */
    final void handleLoginResult(Message msg) {
        ConvInfoResult result = (ConvInfoResult) msg.obj;
        if (result != null) {
            String loginName = result.loginName;
            String avatarUrl = result.avatarUrl;
            UserPrefs.setLoginName(activity, loginName);
            UserPrefs.setAvatarUrl(activity, avatarUrl);
            if (avatarUrl == null || avatarUrl.isEmpty()) {
                if (isLogin) {
                    Toast.makeText(activity, "未注册用户，已为您注册~", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "注册成功！", Toast.LENGTH_SHORT).show();
                }
                Intent it = new Intent(activity, FillOutInfoActivity.class);
                // NEW_TASK with CLEAR_TASK drops this screen and the rest of the task, so back
                // does not return to the login flow.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
            } else {
                if (isLogin) {
                    Toast.makeText(activity, "登录成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "已注册用户，已为您登录~", Toast.LENGTH_SHORT).show();
                }
                Intent it = new Intent(activity, TopActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
            }

        }
    }

    /**
     * Shows msg.obj as the toast text and unlocks the form.
     */
    final void showErrorMessage(Message msg) {
        Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
        resetOkState();
    }

    public void handleRegisterResult(Message msg) {
        VerifyCodeResponse response = (VerifyCodeResponse) msg.obj;
        if (response != null) {
            // The user id and avatar are stored before the follow-up runnable runs, which asks for
            // the details of this id, so the later result check can see the avatar.
            UserPrefs.setUserId(activity, response.userId);
            UserPrefs.setAvatarUrl(activity, response.avatarUrl);
        }
        // The login task is started even when the response is null, in which case no user details
        // were stored.
        BackgroundExecutor.getInstance().execute(new LoginTaskRunnable(this));
    }
}
