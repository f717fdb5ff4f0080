/*
 * Raw Comparator that orders Room objects newest first by last modify time; both arguments must be
 * Rooms or the casts throw.
 */
package com.telvara.intrasame.fragment;

import com.avoscloud.leanchatlib.model.Room;

import java.util.Comparator;

class RoomModifyTimeComparator implements Comparator {

    final ChitchatFragment chitchatFragment;

    RoomModifyTimeComparator(ChitchatFragment chitchatFragment) {
        this.chitchatFragment = chitchatFragment;
    }

    public int compareRooms(Room a, Room b) {
        // For times 200 and 100 it returns -1, so the 200 room sorts ahead; equal times give 0.
        return a.getLastModifyTime() > b.getLastModifyTime() ? -1
                : (a.getLastModifyTime() < b.getLastModifyTime() ? 1 : 0);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareRooms((Room) lhs, (Room) rhs);
    }
}
