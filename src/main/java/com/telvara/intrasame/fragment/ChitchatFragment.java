/*
 * Keeps a list of recent conversations in sync with ConversationManager. onAttach stores the
 * context, and onCreate hands it to RecentConvAdapter along with the rooms and recentConvInfos
 * lists; onCreateView then attaches that adapter. refreshRecentList only starts an asynchronous
 * room lookup, which RoomsLoadCallback answers. getConvInfo, sortedRooms and downloadLastMsg turn
 * rooms into stored conversation info, a copy sorted with RoomModifyTimeComparator, and
 * last-message queries. A search click disables the search view, opens search and posts
 * SearchViewEnableRunnable 500 ms later.
 */
package com.telvara.intrasame.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.model.Room;
import com.avoscloud.leanchatlib.service.ConversationManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.adapter.RecentConvAdapter;
import com.telvara.intrasame.model.MessageDBHasBeenChanged;
import com.telvara.intrasame.model.RecentConvInfo;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.intrasame.widget.MyListView;
import com.telvara.tatalib.emoji.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment listing recent conversations; the list is reloaded on every start, on every incoming
 * IM message event and when stored chat data changes (e.g. a conversation's name arrives).
 */
public class ChitchatFragment extends Fragment {

    @Bind(R.id.fragment_chat_search)
    View searchView;

    @Bind(R.id.chat_recent_conv_list)
    MyListView chatRecentConvList;
    RecentConvAdapter recentAdapter;

    List<RecentConvInfo> recentConvInfos;
    List<Room> rooms;
    Context context;
    /**
     * 会话管理接口
     */
    private ConversationManager conversationManager;
    private Gson gson = new GsonBuilder().create();
    ApiModels.CreateGroupRequest[] viewItems;
    private Handler handler = new ChitchatMessageHandler(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreate runs, which lets onCreate build the adapter with it.
        this.context = context;
    }

    // 下载Room对应的lastmessage
    final void downloadLastMsg(List<Room> rooms) {
        // Starts one asynchronous last-message query per room, each with its own callback bound to
        // that room; rooms must be non-null here, unlike in getConvInfo.
        for (Room room : rooms) {
            room.getConversation().getLastMessage(new LastMessageQueryCallback(this, room));
        }
    }

    final List<RecentConvInfo> getConvInfo(List<Room> rooms) {
        List<RecentConvInfo> convInfos = new ArrayList<>();
        if (rooms != null) {
            for (Room room : rooms) {
                // Stored info is keyed by conversation id. Rooms with no entry, or whose JSON
                // parses to null, are skipped, so the result can be shorter than rooms and its
                // indexes need not line up with them.
                String infoDataJson = UserPrefs.getStringPref(context, room.getConversationId(), "");
                if (infoDataJson != null) {
                    RecentConvInfo convInfo = gson.fromJson(infoDataJson, RecentConvInfo.class);
                    if (convInfo != null) {
                        convInfos.add(convInfo);
                    }
                }
            }
        }
        return convInfos;
    }

    // 刷新
    final void refreshRecentList() {
        // Returns before the lookup finishes; the result arrives later in RoomsLoadCallback, not
        // here.
        conversationManager.findAndCacheRooms(new RoomsLoadCallback(this));
    }

    private List<Room> sortRooms(List<Room> rooms) {
        List<Room> result = new ArrayList<Room>();
        if (rooms != null) {
            result.addAll(rooms);
            Collections.sort(result, new RoomModifyTimeDiffComparator(this));
        }
        return result;
    }

    /**
     * The caller's list keeps its order. Collections.sort is stable, so rooms that compare equal
     * stay in input order; rooms must be non-null.
     */
    final List<Room> sortedRooms(List<Room> rooms) {
        List<Room> result = new ArrayList<Room>();
        result.addAll(rooms);
        Collections.sort(result, new RoomModifyTimeComparator(this));
        return result;
    }

    /**
     * 搜索
     */
    @OnClick(R.id.fragment_chat_search)
    public void setFragmentChatSearch() {
        // Disabling first stops a second tap within the delay from starting another search
        // activity; context must be an Activity for the cast.
        searchView.setClickable(false);
        ActivityLauncher.startSearchActivity(this, (Activity) context);
        handler.postDelayed(new SearchViewEnableRunnable(this), 500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so chatRecentConvList is already bound.
        chatRecentConvList.setOnItemClickListener(new RecentConvItemClickListener(this));
        chatRecentConvList.setOnItemLongClickListener(new RecentConvItemLongClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rooms = new ArrayList<>();
        recentConvInfos = new ArrayList<>();
        recentAdapter = new RecentConvAdapter(context, rooms, recentConvInfos);

        conversationManager = ConversationManager.getInstance();
        // 注册消息事件
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_chitchat, container, false);
        ButterKnife.bind(this, v);

        chatRecentConvList.setAdapter(recentAdapter);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册消息事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus picks handlers by parameter type. Registration lasts from onCreate to onDestroy, so
     * these refreshes also run while the fragment is stopped or its view is destroyed.
     */
    public void onEvent(ImTypeMessageEvent messageEvent) {
        refreshRecentList();
    }

    public void onEvent(MessageDBHasBeenChanged changed) {
        refreshRecentList();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshRecentList();
    }
}
