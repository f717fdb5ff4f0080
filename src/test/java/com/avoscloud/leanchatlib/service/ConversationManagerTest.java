/*
 * Robolectric tests of conversation lookup, run against a test server started once per class. They
 * cover single chats between two users, group chats keyed by a group id, the local rooms table and
 * its recency order, and lookup of an unknown id. ChatManagerTest also uses the public helpers
 * openAs and fetchSingle. Each helper starts an asynchronous call, idles the main looper so its
 * callback runs, and returns what the callback stored. openAs must come before any fetch, because
 * it sets the user the manager acts as.
 */
package com.avoscloud.leanchatlib.service;

import android.os.Looper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationAttributes;
import com.avoscloud.leanchatlib.model.Room;
import com.telvara.intrasame.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * The user is set before the client opens. The open callback ignores errors, so a failed open
     * shows up only in later assertions.
     */
    public static void openAs(String selfId) {
        ChatManager.getInstance().setupManagerWithUserId(selfId);
        ChatManager.getInstance().openClient(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AVIMConversation fetchSingle(String userId) {
        // A one-slot array lets the anonymous callback store the result; it stays null if the
        // callback never runs or gets no conversation.
        final AVIMConversation[] result = new AVIMConversation[1];
        ConversationManager.getInstance().fetchSingleConversation(userId, "名字", "", new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException e) {
                result[0] = conversation;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    private static AVIMConversation fetchGroup(String groupId, String... memberIds) {
        final AVIMConversation[] result = new AVIMConversation[1];
        // The title is a fixed prefix followed by the group id, which the group test checks
        // through titleOfConversation.
        ConversationManager.getInstance().fetchGroupConversation(groupId, Arrays.asList(memberIds), "群" + groupId, "",
                new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        result[0] = conversation;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    private static List<Room> findAndCacheRooms() {
        // A list of lists lets the callback hand back the rooms; get(0) throws if the callback has
        // not run by the time the looper is idle.
        final List<List<Room>> result = new ArrayList<List<Room>>();
        ConversationManager.getInstance().findAndCacheRooms(new Room.MultiRoomsCallback() {
            @Override
            public void done(List<Room> rooms, AVException e) {
                result.add(rooms);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return result.get(0);
    }

    @Test
    public void singleConversationWithAUserIsFetchedTwiceAsOne() {
        openAs("h3-single-a");
        // Fetching the same pair twice must give one conversation id, with exactly both users as
        // members and the Single type.
        AVIMConversation first = fetchSingle("h3-single-b");
        AVIMConversation second = fetchSingle("h3-single-b");
        assertEquals(first.getConversationId(), second.getConversationId());
        assertEquals(new HashSet<String>(Arrays.asList("h3-single-a", "h3-single-b")), new HashSet<String>(second.getMembers()));
        assertEquals(ConversationAttributes.TypeEnum.Single, ConversationHelper.typeOfConversation(second));

        // After switching to the other user, fetching back gives the same id, so the pair maps to
        // one conversation from either side.
        openAs("h3-single-b");
        assertEquals(first.getConversationId(), fetchSingle("h3-single-a").getConversationId());
    }

    @Test
    public void groupConversationIsFoundBySigIdOrMadeWithItsMembers() {
        openAs("h3-group-a");
        AVIMConversation made = fetchGroup("h3-g1", "h3-group-a", "h3-group-b");
        assertEquals(new HashSet<String>(Arrays.asList("h3-group-a", "h3-group-b")), new HashSet<String>(made.getMembers()));
        assertEquals(ConversationAttributes.TypeEnum.Group, ConversationHelper.typeOfConversation(made));
        assertEquals("群h3-g1", ConversationHelper.titleOfConversation(made));
        // A different group id with the same members gives a new conversation, so groups match by
        // id, not by members.
        assertNotEquals(made.getConversationId(), fetchGroup("h3-g2", "h3-group-a", "h3-group-b").getConversationId());
        assertEquals(made.getConversationId(), fetchGroup("h3-g1", "h3-group-a", "h3-group-b").getConversationId());

        // A user outside the member list who fetches the group gets the same conversation and
        // appears among its members afterwards.
        openAs("h3-group-c");
        AVIMConversation joined = fetchGroup("h3-g1", "h3-group-a", "h3-group-b");
        assertEquals(made.getConversationId(), joined.getConversationId());
        assertTrue(joined.getMembers().contains("h3-group-c"));
    }

    @Test
    public void roomsAreInsertedDeletedAndListedMostRecentFirst() throws Exception {
        openAs("h3-rooms");
        AVIMConversation older = fetchSingle("h3-rooms-b");
        AVIMConversation newer = fetchSingle("h3-rooms-c");
        // Fetched conversations are not listed as rooms until they are inserted into the rooms
        // table.
        assertTrue(findAndCacheRooms().isEmpty());

        ChatManager.getInstance().getRoomsTable().insertRoom(older.getConversationId());
        Thread.sleep(5); // the rooms table stamps rooms with the wall clock
        ChatManager.getInstance().getRoomsTable().insertRoom(newer.getConversationId());
        List<Room> rooms = findAndCacheRooms();
        // The room inserted last comes first.
        assertEquals(Arrays.asList(newer.getConversationId(), older.getConversationId()),
                Arrays.asList(rooms.get(0).getConversationId(), rooms.get(1).getConversationId()));
        // Listed rooms come back with their conversation attached.
        assertEquals(newer.getConversationId(), rooms.get(0).getConversation().getConversationId());

        Thread.sleep(5); // the rooms table stamps rooms with the wall clock
        // Inserting an existing room again refreshes its time instead of adding a duplicate: there
        // are still two rooms, and the older one is now first.
        ChatManager.getInstance().getRoomsTable().insertRoom(older.getConversationId());
        rooms = findAndCacheRooms();
        assertEquals(2, rooms.size());
        assertEquals(older.getConversationId(), rooms.get(0).getConversationId());

        // deleteRoom returns true when a row was removed and false when the room was already gone.
        assertTrue(ChatManager.getInstance().getRoomsTable().deleteRoom(older.getConversationId()));
        assertFalse(ChatManager.getInstance().getRoomsTable().deleteRoom(older.getConversationId()));
        rooms = findAndCacheRooms();
        assertEquals(1, rooms.size());
        assertEquals(newer.getConversationId(), rooms.get(0).getConversationId());
    }

    @Test
    public void serverConversationLookupAnswersForAnUnknownId() {
        openAs("h3-server-a");
        final List<AVIMConversation> answers = new ArrayList<AVIMConversation>();
        // An unknown id still gets exactly one callback, with a null conversation.
        ConversationManager.getInstance().getServerConversation("h3-no-such-id", new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conversation, AVIMException e) {
                answers.add(conversation);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The cast makes asList build a one-element list that holds null, instead of taking null
        // as the array.
        assertEquals(Arrays.asList((AVIMConversation) null), answers);
    }
}
