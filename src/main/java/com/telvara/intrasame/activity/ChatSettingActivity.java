/*
 * Settings screen for one chat, opened with the chat's type, target id, name and conversation id
 * in the intent. onCreate binds the views and reads the intent. It then shows the shield row for
 * single chats or the exit row for groups, and sets the silence switch from stored state. Clearing
 * history records the current time through LCChatUtil, while shielding and leaving a group run as
 * background tasks that hold this activity.
 */
package com.telvara.intrasame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.util.LCChatUtil;
import com.telvara.intrasame.util.RecentConvUtils;

/*
 * 群聊消息 or 私聊消息
 */
public class ChatSettingActivity extends BaseActivity {
	private final String tag=ChatSettingActivity.class.getName();
	
	Context context=this;
	
	@Bind(R.id.chat_setting_silence_msg_switch)
	ToggleButton silentSwitch;
	
	@Bind(R.id.chat_setting_silence_msg_switch_pb)
	ProgressBar silentSwitchPb;
	
	@Bind(R.id.chat_setting_clear_history)
	LinearLayout clearHistory;
	
	@Bind(R.id.chat_setting_shield_layout)
	LinearLayout shieldLayout;
	
	@Bind(R.id.chat_setting_exit_group_layout)
	LinearLayout exitLayout;
	
	private boolean isGroup;
	
	int targetId;
	
	String targetName;
	
	String convId;
	
	String updateValue = "";
	
	Handler handler=new ChatSettingHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_settings);
		ButterKnife.bind(this);
		readIntent(getIntent());
		
		updateActionLayout();
		silentSwitch.setChecked(RecentConvUtils.isSilent(context, convId));
	}
	
	private void updateActionLayout(){
		//根据情况，决定其是否可见
		if(isGroup){
			shieldLayout.setVisibility(View.GONE);
			exitLayout.setVisibility(View.VISIBLE);
		} else{
			shieldLayout.setVisibility(View.VISIBLE);
			exitLayout.setVisibility(View.GONE);
		}
	}
	private void readIntent(Intent intent) {
		// The group flag arrives under "key_is_type". A missing or non-numeric target id is logged
		// and leaves targetId at 0; this includes null, which Integer.parseInt rejects.
		isGroup = intent.getBooleanExtra("key_is_type", false);
		try {
			targetId = Integer.parseInt(intent.getStringExtra("key_target_id"));
		} catch (NumberFormatException e) {
			Log.d("intraSame", tag+":string->int,err");
		}
		targetName = intent.getStringExtra("key_target_name");
		convId = intent.getStringExtra("key_conv_id");
	}
	
	/**
	 * 设置静音开关
	 */
	@OnClick(R.id.chat_setting_silence_msg_switch)
	public void setChatSettingSilenceMsgSwitch(){
		hideSwitchShowProgress();
		// The toggle flips itself on click; setChecked then replaces that with the state
		// switchSilent returns.
		silentSwitch.setChecked(RecentConvUtils.switchSilent(context, convId));
		silentSwitch.setVisibility(View.VISIBLE);
		silentSwitchPb.setVisibility(View.GONE);
	}
	/**
	 * 隐藏开关，显示进度条
	 */
	private void hideSwitchShowProgress(){
		silentSwitch.setVisibility(View.INVISIBLE);
		silentSwitchPb.setVisibility(View.VISIBLE);
	}
	
	@OnClick(R.id.chat_setting_clear_history)
	public void setChatSettingClearHistory(){
		//置空聊天记录
		long clearTime = System.currentTimeMillis();
		// The same clearTime goes to LCChatUtil and to the feedback object, so both use one
		// moment. targetId goes back to a string, which is "0" if it never parsed.
		AVIMConversation conversation = AVIMClient.getInstance(ChatManager.getInstance().getSelfId()).getConversation(convId);
		LCChatUtil.setClearInfo(context, isGroup, String.valueOf(targetId), conversation, clearTime, new ChatSettingClearHistoryFeedback(this, clearTime));
	}
	
	/**
	 * “屏蔽该好友”
	 */
	@OnClick(R.id.chat_setting_shield)
	public void setChatSettingShield(){
		BackgroundExecutor.getInstance().execute(new ChatSettingShieldTask(this));
	}
	
	@OnClick(R.id.chat_setting_exit_group_layout)
	public void setChatSettingExitGroup(){
		// The inherited dialog is shown before the exit task is queued, so it is already up while
		// the task runs.
		dialog.show();
		BackgroundExecutor.getInstance().execute(new ChatSettingExitGroupTask(this));
	}
	
	@OnClick(R.id.chat_setting_back)
	public void setChatSettingBack(){
		finish();
	}

}
