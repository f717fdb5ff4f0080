/*
 * Callback for loading the room list: on success it starts last-message downloads, replaces the
 * fragment's rooms with a sorted copy, rebuilds recentConvInfos from the same sorted list and
 * redraws the adapter; on error both lists stay as they were.
 */
package com.telvara.intrasame.fragment;

import com.avos.avoscloud.AVException;
import com.avoscloud.leanchatlib.model.Room;

import java.util.List;

/**
 * 加载会话列表
 */
class RoomsLoadCallback extends Room.MultiRoomsCallback {

    final ChitchatFragment chitchatFragment;

    RoomsLoadCallback(ChitchatFragment chitchatFragment) {
        this.chitchatFragment = chitchatFragment;
    }

    @Override
    public void done(List<Room> avroomList, AVException e) {

        if (e == null) {
            chitchatFragment.downloadLastMsg(avroomList);
            // Both lists are cleared before addAll, so a reload replaces them instead of
            // appending.
            chitchatFragment.rooms.clear();
            List sortedRooms = chitchatFragment.sortedRooms(avroomList);
            chitchatFragment.rooms.addAll(sortedRooms);
            chitchatFragment.recentConvInfos.clear();
            chitchatFragment.recentConvInfos.addAll(chitchatFragment.getConvInfo(sortedRooms));
            chitchatFragment.recentAdapter.notifyDataSetChanged();
        }
    }
}
