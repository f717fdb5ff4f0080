/*
 * Raw Comparator that puts Rooms with later last modify times first, deciding by the sign of the
 * time difference.
 */
package com.telvara.intrasame.fragment;

import com.avoscloud.leanchatlib.model.Room;

import java.util.Comparator;

class RoomModifyTimeDiffComparator implements Comparator {

    final ChitchatFragment chitchatFragment;

    RoomModifyTimeDiffComparator(ChitchatFragment chitchatFragment) {
        this.chitchatFragment = chitchatFragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRooms((Room) lhs, (Room) rhs);
    }

    public int compareRooms(Room a, Room b) {
        // With a at 300 and b at 100, diff is 200, so it returns -1 and a comes first, the same
        // order as RoomModifyTimeComparator.
        long diff = a.getLastModifyTime() - b.getLastModifyTime();
        return (diff > 0) ? -1 : ((diff < 0) ? 1: 0);
    }
}
