/*
 * Main screen with three bottom tabs (org, chat, profile) held in a FragmentTabHost. onCreate
 * binds the views, builds the tabs, opens the chat client with TopHandler and registers with
 * EventBus. EventBus then calls the onEvent methods, which store conversation data, post a
 * notification and recount unread messages through ConversationManager and UnreadCountCallback;
 * the count is also redone on every resume. Tab changes go to TopTabChangeListener, keyboard
 * resizes go to TabsVisibilityListener, and the back key shows an exit popup instead of finishing.
 */
package com.telvara.intrasame.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.model.ConversationAttributes;
import com.avoscloud.leanchatlib.service.ConversationManager;
import com.avoscloud.leanchatlib.utils.NotificationUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvara.intrasame.R;
import com.telvara.intrasame.fragment.ChitchatFragment;
import com.telvara.intrasame.fragment.OrgFragment;
import com.telvara.intrasame.fragment.ProfileFragment;
import com.telvara.intrasame.model.MessageDBHasBeenChanged;
import com.telvara.intrasame.util.ChatLauncher;
import com.telvara.intrasame.util.RecentConvUtils;
import com.telvara.intrasame.util.UserFetcher;
import com.telvara.intrasame.widget.DateSpanFormatter;
import com.telvara.tatalib.emoji.PopupHelper;
import com.telvara.tatalib.emoji.UserPrefs;
import com.telvara.tatalib.widget.ResizeLayout;

import de.greenrobot.event.EventBus;

/**
 * 主页面，底部装了三个tab页
 *
 */

public class TopActivity extends BaseActivity {

    private Context context = this;

    private Gson gson = new GsonBuilder().create();

    /**
     * tabTags fixes the tab order. tabIcons, tabTitles and tabFragments are parallel arrays
     * indexed the same way, so all four must keep the same length and order; tabCount is taken
     * from tabTags.
     */
    static final String[] tabTags = {"org", "chat", "profile"};
    static final int tabCount = tabTags.length;
    private int[] tabIcons = {R.drawable.organization, R.drawable.chitchat, R.drawable.profile};
    private int[] tabTitles = {R.string.organization, R.string.chat, R.string.profile};
    private Class[] tabFragments = {OrgFragment.class, ChitchatFragment.class, ProfileFragment.class};

    // region 页面组件

    @Bind(R.id.root_view)
    ResizeLayout rootView;

    @Bind(R.id.top_fragment_tab_host)
    FragmentTabHost tabHost;
    FragmentManager fragmentManager;

    private TabWidget tabWidget;
    TextView unreadNumView; // 未读信息数量的红色标识

    private PopupWindow popupWindow; // 退出提醒的弹出框

    /**
     * Passed to ChatLauncher.openClient in onCreate to receive its replies.
     */
    private Handler handler = new TopHandler(this);

    // endregion

    /**
     * 根据视图索引生成标签的视图布局
     *
     * @param i 视图索引
     * @return 生成的View
     */
    private View getTabSpecView(int i) {
        View rlt = null;
        // Indexes 0 to 2 all get the same item layout, each with its own icon. Any other index
        // returns null, so callers must stay below tabCount.
        switch (i) {
            case 0:
            case 1:
            case 2: {
                rlt = LayoutInflater.from(context).inflate(R.layout.layout_tabhost_item, null);
                ImageView imgView = (ImageView) rlt.findViewById(R.id.tabhost_item_imgView);
                imgView.setImageResource(tabIcons[i]);
                break;
            }
        }

        return rlt;
    }

    /**
     * 突显选择下的TabView
     *
     * @param currentIndex 当前索引
     */
    final void highlightTabWidgetSelected(int currentIndex) {
        // For example, with currentIndex 1 the chat tab is drawn at full alpha with its underline
        // shown, while org and profile are drawn at half alpha with hidden underlines. tabWidget
        // must already be set by initTabHost.
        for (int i = 0; i < tabCount; i++) {
            View view = tabWidget.getChildAt(i);
            final ImageView imgView = (ImageView) view.findViewById(R.id.tabhost_item_imgView);
            final View underLine = view.findViewById(R.id.tabhost_item_underline);
            imgView.setAlpha(i == currentIndex ? 1f : 0.5f);
            underLine.setVisibility(i == currentIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 初始化
     */
    private void initFields() {
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 初始化TabHost
     */
    private void initTabHost() {
        // setup must run before addTab. The tab fragments are shown in the top_content container,
        // using the fragmentManager set by initFields.
        tabHost.setup(context, fragmentManager, R.id.top_content);
        // add tabs
        for (int i = 0; i < tabCount; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i])
                    .setIndicator(getTabSpecView(i));
            tabHost.addTab(tabSpec, tabFragments[i], null);
        }
        // get tab widget
        tabWidget = tabHost.getTabWidget();
        tabWidget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // init unread view
        unreadNumView = (TextView) tabWidget.getChildTabViewAt(1).findViewById(R.id.tab_unread_num);
        // init selected
        highlightTabWidgetSelected(0);
    }

    /**
     * 刷新未读消息
     */
    private void refreshUnreadMsg() {
        // The count is asynchronous: ConversationManager finds and caches the rooms, then passes
        // them to UnreadCountCallback, which holds this activity.
        ConversationManager.getInstance().findAndCacheRooms(new UnreadCountCallback(this));
    }

    // region override & internal classes

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);
        // bind must come before initTabHost, because rootView and tabHost stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        // initFields runs first so that fragmentManager is set when tabHost.setup uses it.
        initFields();
        initTabHost();

        ChatLauncher.openClient(UserPrefs.getUserId(context), context, handler);

        // add listener
        tabHost.setOnTabChangedListener(new TopTabChangeListener(this));
        // Resize events of rootView reach TabsVisibilityListener only through the wrapper made by
        // ResizeLayout.wrapKeyboardListener.
        rootView.setOnResizeListener(ResizeLayout.wrapKeyboardListener(new TabsVisibilityListener(this)));

        // 订阅消息事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate. Without it, EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        super.onDestroy();
        // 取消订阅消息事件
        EventBus.getDefault().unregister(this);
    }


    /**
     * 隐藏主 tab
     */
    public void hideTabs() {
        // INVISIBLE, not GONE, keeps the tab host's layout space while it is hidden.
        tabHost.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示主 tab
     */
    public void showTabs() {
        tabHost.setVisibility(View.VISIBLE);
    }

    /**
     * 收到聊天消息的时候
     *
     * @param event
     */
    public void onEvent(ImTypeMessageEvent event) {
        // EventBus calls this method by its onEvent name for each posted ImTypeMessageEvent, on
        // the posting thread.
        AVIMConversation conversation = event.conversation;
        final String conversationId = conversation.getConversationId();
        // The type attribute must be present and an Integer, because unboxing a missing one
        // throws. Types other than Single and Group skip the storage steps but still reach the
        // notification check.
        if ((int) (conversation.getAttribute("type")) == ConversationAttributes.TypeEnum.Single.getValue()) {
            //如果为单聊保存用户信息
            final String otherId = ConversationHelper.otherIdOfConversation(conversation);
            RecentConvUtils.saveRecentConvLater(context, conversation.getConversationId(), otherId);
            UserFetcher.fetchUserAsync(context, otherId);
        } else if ((int) (conversation.getAttribute("type")) == ConversationAttributes.TypeEnum.Group.getValue()) {
            //如果为群聊保存成员信息
            List<String> memberIds = conversation.getMembers();
            for (String memberId : memberIds) {
                //保存改用户信息
                UserFetcher.fetchUserAsync(context, memberId);
            }
            // String.valueOf turns a missing sigId into the text "null" instead of throwing, while
            // sigName is cast as it is and may be null.
            String orgId = String.valueOf(conversation.getAttribute("sigId"));
            String orgName = (String) conversation.getAttribute("sigName");
            RecentConvUtils.saveRecentGroupConv(context, conversation.getConversationId(), orgId, orgName);
        }
        // A notification is posted only when NotificationUtils allows it for this conversation and
        // the conversation is not marked silent. The unread refresh below runs in either case.
        if (NotificationUtils.isShowNotification(conversationId) && !RecentConvUtils.isSilent(context, conversationId)) {
            Intent intent = new Intent(context, TopActivity.class);
            // Tapping the notification reopens TopActivity. FLAG_UPDATE_CURRENT updates any
            // existing matching PendingIntent with this intent, and FLAG_IMMUTABLE prevents the
            // intent from being filled in later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle("香蕉").setContentText("新消息")
                    .setSmallIcon(R.mipmap.ic_launcher).setTicker("有新消息，请查看")
                    .setContentIntent(pendingIntent).setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id makes each new message replace the previous notification instead of
            // stacking.
            manager.notify(NotificationUtils.NOTIFICATION_ID, builder.build());
        }
        //刷新未读消息
        refreshUnreadMsg();
    }

    /**
     * 当收到改变未读消息的通知时
     *
     * @param msgDBHasBeenChanged
     */
    public void onEvent(MessageDBHasBeenChanged msgDBHasBeenChanged) {
        refreshUnreadMsg();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never finishes the activity; clicks in the popup go to
        // ExitClickListener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // show exit prompt
            ExitClickListener clickListener = new ExitClickListener(this);
            final String prefix = context.getString(R.string.app_exit_prompt_prefix);
            CharSequence infix = DateSpanFormatter.highlightAppNameRes(context, R.string.app_exit_prompt_content);
            final String suffix = context.getString(R.string.app_exit_prompt_suffix);
            // The previous popupWindow is passed in and the returned window is stored, so each
            // back press hands the helper the last window it created.
            popupWindow = PopupHelper.showThreeTextPopup(context, popupWindow, prefix, infix, suffix, rootView, true, clickListener, 2);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Recounting on every resume keeps the badge current after the user returns from another
        // screen.
        refreshUnreadMsg();
    }

    // endregion
}
