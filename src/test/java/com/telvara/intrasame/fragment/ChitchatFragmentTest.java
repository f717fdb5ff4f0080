/*
 * Tests the recent-conversations tab. Conversations with two senders appear newest first, each
 * with its last message, unread count and time. A long press deletes one, a tap opens that chat
 * and the search button opens search. A second test builds RecentConvAdapter directly to check
 * that a reused row is cleared when its new room has no matching info.
 */
package com.telvara.intrasame.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.avoscloud.leanchatlib.model.Room;
import com.telvara.intrasame.TestData;
import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.activity.SearchActivity;
import com.telvara.intrasame.activity.TopActivity;
import com.telvara.intrasame.adapter.RecentConvAdapter;
import com.telvara.intrasame.model.RecentConvInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChitchatFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theChatTabListsAndDeletesAConversation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int first = TestData.user(app, "13110000031", "H11老张");
        int second = TestData.user(app, "13110000032", "H11老王");
        // Created last, so this is the signed-in user who receives both messages.
        int me = TestData.user(app, "13110000033", "H11我");
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        TestData.sendFrom(first, me, "早");
        // The short pause gives the second message a later time, so the newest-first order is
        // fixed.
        Thread.sleep(5);
        TestData.sendFrom(second, me, "晚上好");
        ((TabWidget) top.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = top.findViewById(R.id.chat_recent_conv_list);
        // Loading is asynchronous. The wait also requires the order, with the later sender at row
        // 0 and the earlier one at row 1.
        TestServer.waitUntil(() -> list.getChildCount() == 2 && "H11老张".equals(text(list.getChildAt(1), R.id.user_name))
                && "H11老王".equals(text(list.getChildAt(0), R.id.user_name)));
        View newest = list.getChildAt(0);
        assertEquals("H11老王", text(newest, R.id.user_name));
        assertEquals("晚上好", text(newest, R.id.last_msg));
        assertEquals("1", text(newest, R.id.unread_num));
        assertFalse(text(newest, R.id.last_time).isEmpty());

        // The long-press listener is called directly; the positive button of the dialog it shows
        // confirms the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, newest, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("H11老张", text(list.getChildAt(0), R.id.user_name));

        list.performItemClick(list.getChildAt(0), 0, 0);
        TestServer.waitUntil(() -> shadowOf(top).peekNextStartedActivity() != null);
        // Opening the chat is asynchronous; the started intent carries the other person's name.
        assertEquals("H11老张", shadowOf(top).getNextStartedActivity().getStringExtra("ikey_his_name"));
        top.findViewById(R.id.fragment_chat_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowReusedForARoomWithoutItsInfoKeepsNothingOfTheRoomBefore() {
        RecentConvInfo info = new RecentConvInfo();
        info.convId = "H9会话甲";
        info.convName = "H9老甲";
        info.isGroup = true;
        // The list is mutable so the room at position 0 can be replaced after the first row is
        // built.
        List<Room> rooms = new ArrayList<>(Collections.singletonList(new Room("H9会话甲", 2, 1)));
        RecentConvAdapter adapter = new RecentConvAdapter(RuntimeEnvironment.getApplication(), rooms,
                Collections.singletonList(info));
        View row = adapter.getView(0, null, null);
        // The new room's id has no entry in the info list.
        rooms.set(0, new Room("H9会话乙", 0, 2));

        // Passing the row back as convertView must reuse it. The name must then be empty and the
        // unread badge hidden, rather than showing the earlier room's values.
        assertEquals(row, adapter.getView(0, row, null));
        assertEquals("", text(row, R.id.user_name));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.unread_num).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
