package com.avoscloud.leanchatlib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.avoscloud.leanchatlib.model.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent conversations of one user, with their unread counts and last modify times, in a
 * SQLite database of that user.
 */
public class RoomsTable {
    private static final String TABLE = "rooms";
    private static final String CONVERSATION_ID = "conversation_id";
    private static final String UNREAD_COUNT = "unread_count";
    private static final String LAST_MODIFY_TIME = "last_modify_time";

    private final SQLiteOpenHelper helper;

    public RoomsTable(Context context, String selfId) {
        helper = new SQLiteOpenHelper(context, "leanchat_rooms_" + selfId + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + CONVERSATION_ID + " TEXT PRIMARY KEY, "
                        + UNREAD_COUNT + " INTEGER NOT NULL DEFAULT 0, " + LAST_MODIFY_TIME + " INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Adds the room, or moves an existing one up to now; its unread count stays.
     */
    public void insertRoom(String conversationId) {
        insertRoomIfNone(conversationId);
        updateModifyTime(conversationId, System.currentTimeMillis());
    }

    public void insertRoomIfNone(String conversationId) {
        helper.getWritableDatabase().execSQL("INSERT OR IGNORE INTO " + TABLE + " (" + CONVERSATION_ID + ", "
                + UNREAD_COUNT + ", " + LAST_MODIFY_TIME + ") VALUES (?, 0, ?)",
                new Object[]{conversationId, System.currentTimeMillis()});
    }

    public boolean deleteRoom(String conversationId) {
        return helper.getWritableDatabase().delete(TABLE, CONVERSATION_ID + " = ?", new String[]{conversationId}) > 0;
    }

    public void updateModifyTime(String conversationId, long time) {
        helper.getWritableDatabase().execSQL("UPDATE " + TABLE + " SET " + LAST_MODIFY_TIME + " = ? WHERE "
                + CONVERSATION_ID + " = ?", new Object[]{time, conversationId});
    }

    public void increaseUnreadCount(String conversationId, long time) {
        helper.getWritableDatabase().execSQL("UPDATE " + TABLE + " SET " + UNREAD_COUNT + " = " + UNREAD_COUNT
                + " + 1, " + LAST_MODIFY_TIME + " = ? WHERE " + CONVERSATION_ID + " = ?", new Object[]{time, conversationId});
    }

    public void clearUnread(String conversationId) {
        helper.getWritableDatabase().execSQL("UPDATE " + TABLE + " SET " + UNREAD_COUNT + " = 0 WHERE "
                + CONVERSATION_ID + " = ?", new Object[]{conversationId});
    }

    /**
     * Every room, the most recently modified first.
     */
    public List<Room> selectRooms() {
        List<Room> rooms = new ArrayList<Room>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{CONVERSATION_ID, UNREAD_COUNT, LAST_MODIFY_TIME},
                null, null, null, null, LAST_MODIFY_TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                rooms.add(new Room(cursor.getString(0), cursor.getInt(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return rooms;
    }
}
