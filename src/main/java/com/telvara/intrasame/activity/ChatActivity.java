/*
 * Shows one chat screen. It reads the chat's type, target and title from the launching intent,
 * resolves the LeanCloud conversation and hands both to the embedded ChatFragment. onCreate binds
 * the views, finds the fragment, then runs showChat; onNewIntent reruns showChat so that a reused
 * activity switches chats. A known conversation id is set at once, while a member id is fetched
 * and reported back through ChatConversationCreatedCallback. Results from the settings screen can
 * close the chat or clear its history, and group chats queue a ChatRoomLoadTask on each start.
 */
package com.telvara.intrasame.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.activity.AVBaseActivity;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.event.EmptyEvent;
import com.avoscloud.leanchatlib.fragment.ChatFragment;
import com.avoscloud.leanchatlib.model.ConversationAttributes;
import com.avoscloud.leanchatlib.model.LeanCloudMsgAttrs;
import com.avoscloud.leanchatlib.service.ConversationManager;
import com.avoscloud.leanchatlib.utils.Constants;
import com.avoscloud.leanchatlib.utils.LogUtils;
import com.avoscloud.leanchatlib.utils.NotificationUtils;
import com.crashlytics.android.Crashlytics;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.intrasame.util.LCChatUtil;
import com.telvara.tatalib.emoji.DebugLog;
import com.telvara.tatalib.emoji.UserPrefs;
import com.umeng.analytics.MobclickAgent;

public class ChatActivity extends AVBaseActivity{
    @Bind(R.id.chat_conv_back_btn)
	ImageView backBtn;
	
	@Bind(R.id.chat_conv_title_content)
	TextView titleContent;
	
	@Bind(R.id.chat_conv_menu_btn)
	ImageView menuBtn;
	
	@Bind(R.id.chat_conv_members_layout)
	FrameLayout memberLayout;
	@Bind(R.id.chat_conv_member_unread_num)
	TextView unReadNum;
	
	Context context = this;
	protected ChatFragment chatFragment;
	
	/**
	 * 是否群聊
	 */
	protected boolean isGroup = false;
	
	/**
	 * 目标编号，群聊时为群编号
	 */
	protected String targetId = "-1";
	
	/**
	 * 当前会话
	 */
	protected AVIMConversation conversation;
	protected String conversationId;
	
	private Intent intent;
	
	/**
	 * 目标用户的名字
	 */
	String  hisName;
	private int userId;
	
	private ListView converList;
	Handler handler = new ChatActivityHandler(this);
	
	private LeanCloudMsgAttrs msgAttrs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which requires every bound view to
		// exist. The fragment is looked up before showChat because showChat calls
		// chatFragment.setAttrs.
		setContentView(R.layout.activity_chitchat);
		ButterKnife.bind(this);
		
		chatFragment = (ChatFragment) getFragmentManager().findFragmentById(R.id.fragment_chat);
		
		userId= UserPrefs.getUserId(context);
		intent=getIntent();
		showChat(intent);
		
		backBtn.setOnClickListener(new ChatBackClickListener(this));
		menuBtn.setOnClickListener(new ChatSettingClickListener(this));
		
		Log.d("huibin", "converList is null 3: "+(converList==null));
		initChat();
	}
	
	/**
	 * Reads the chat's type, target and title from the intent, sets its conversation and shows
	 * them; a new intent for another chat goes through here too.
	 */
	private void showChat(Intent intent) {
		//会话类型
		if(intent!=null){
			isGroup=intent.getBooleanExtra("ikey_is_group",false);
			// getStringExtra returns null for a missing key, so targetId then loses its "-1"
			// default; a null hisName is replaced with an empty title below.
			targetId=intent.getStringExtra("ikey_target_id");//目标编号
			hisName=intent.getStringExtra("ikey_his_name");
		}
		handleIntent(intent);
		
		//设置标题
		if(hisName==null){
			hisName="";
		}
		titleContent.setText(hisName);
		
		if (isGroup) {
			// INVISIBLE, unlike GONE, keeps the members button's space in the title bar for
			// one-to-one chats.
			memberLayout.setVisibility(View.VISIBLE);
		} else {
			memberLayout.setVisibility(View.INVISIBLE);
		}
		
		//发出去的消息的属性
		String convName="";//会话名称
		String groupId="";
		int convType = isGroup ? ConversationAttributes.TypeEnum.Group.getValue() : ConversationAttributes.TypeEnum.Single.getValue();
		// Only group chats put a group id and conversation name in outgoing message attributes.
		// For a group with target "42" titled "Team", groupId is "42" and convName is "Team"; a
		// single chat sends both empty.
		if(convType==ConversationAttributes.TypeEnum.Group.getValue()){
			groupId=targetId;
			convName=hisName;
		}
		String selfId=UserPrefs.getLoginName(context);
		msgAttrs=new LeanCloudMsgAttrs(convType, selfId, "", groupId, convName);
		chatFragment.setAttrs(msgAttrs);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Kept for a recreate, so the screen reopens this chat.
		setIntent(intent);
		showChat(intent);
	}
	
	private void handleIntent(Intent intent) {
		// A member id takes precedence when both extras are present; with neither, no conversation
		// is set here.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			if (extras.containsKey(Constants.MEMBER_ID)) {
				fetchConversation(extras.getString(Constants.MEMBER_ID), extras.getString(Constants.CONVERSATION_NAME));
			} else if (extras.containsKey(Constants.CONVERSATION_ID)) {
				conversationId = extras.getString(Constants.CONVERSATION_ID);
				setConversation(AVIMClient.getInstance(ChatManager.getInstance().getSelfId()).getConversation(conversationId));
			}
		}
	}
	
	private void fetchConversation(String memberId, String conversationName) {
		// The conversation comes back through ChatConversationCreatedCallback, which holds this
		// activity.
		ConversationManager.getInstance().fetchSingleConversation(memberId, conversationName, UserPrefs.getAvatarUrl(context), new ChatConversationCreatedCallback(this));
	}
	
	public void initChat() {

	}
	
	//设置当前会话
	protected void setConversation(AVIMConversation conv) {
		// A null conversation is ignored, leaving any earlier conversation and fragment state in
		// place.
		if (conv != null) {
			conversation = conv;
			// addTime comes from LCChatUtil.getMyAddTimeOfAssoc only for groups and stays 0
			// otherwise. Both times go to the fragment together with the conversation.
			long deleteTime = LCChatUtil.getClearTime(context,isGroup, targetId, conv);
			long addTime=0;
			if(isGroup){
				addTime=LCChatUtil.getMyAddTimeOfAssoc(context, targetId);
			}
			if(isGroup){
				DebugLog.d("huibin", "addTime: "+addTime);
			}
			chatFragment.setConversation(conv, deleteTime,isGroup,addTime);
			// Sender names follow the conversation's own type as ConversationHelper reads it, not
			// the isGroup extra, and the right-hand avatar is hidden.
			chatFragment.showUserName(ConversationHelper.typeOfConversation(conversation) == ConversationAttributes.TypeEnum.Group);
			chatFragment.showRightAvatar(false);
			initActionBar(ConversationHelper.titleOfConversation(conv));
		}
	}
	
	@Override
	protected void initActionBar(String mTitle) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			// A null title leaves the action bar's current title in place; without an action bar,
			// only a log line is written.
			if (mTitle != null) {
				actionBar.setTitle(mTitle);
			}
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		} else {
			LogUtils.i("action bar is null, so no title, please set an ActionBar style for activity");
		}
	}
	
	@Override
	public void onEvent(EmptyEvent emptyEvent) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 11 means the group was left; request code 100 with RESULT_OK carries the
		// clear-history flag and the time to clear up to, defaulting to 0.
		if (resultCode == 11) {
			finish();
		}
		// Code 11 and RESULT_OK (-1) differ, so at most one of these branches acts on a given
		// result.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				if (data != null && data.getBooleanExtra("clear_history", false)) {
					long clearTime = data.getLongExtra("clear_history_clear_time", 0l);
					chatFragment.handleClearHistory(clearTime,isGroup);
				}
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open panel in the fragment; only a second press leaves the screen.
		if (chatFragment != null && chatFragment.isPanelOpened()) {
			chatFragment.closePanel();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * 点击后，进入聊天成员Activity
	 */
	@OnClick(R.id.chat_conv_members_layout)
	public void setChatConvMembersLayout(){
		Intent intent=new Intent(context,MembersActivity.class);
		// The chat's targetId, which is the group number for group chats, is passed as the group
		// id; this button is visible only for groups.
		intent.putExtra("key_group_id", targetId);
		startActivity(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		AVAnalytics.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NotificationUtils.cancelNotification(this);
		MobclickAgent.onResume(this);
		Crashlytics.log(this.toString());
		AVAnalytics.onResume(this);
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every start, not only the first, so ChatRoomLoadTask is queued again each
		// time a group chat returns to view; single chats skip it.
		if (isGroup) {
			BackgroundExecutor.getInstance().execute(new ChatRoomLoadTask(this));
		}
	}

}
