/*
 * Item click handler for the recent conversations list: it maps the clicked row to a room, finds
 * the RecentConvInfo with that room's conversation id, and opens a group or single chat with the
 * stored target and name.
 */
package com.telvara.intrasame.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telvara.intrasame.model.RecentConvInfo;
import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.tatalib.emoji.UserPrefs;

class RecentConvItemClickListener implements AdapterView.OnItemClickListener {

    final ChitchatFragment chitchatFragment;

    RecentConvItemClickListener(ChitchatFragment chitchatFragment) {
        this.chitchatFragment = chitchatFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position,
                            long id)
    {
        // List positions count header views, so they are subtracted; with one header, row position
        // 3 is rooms index 2.
        int pos = position - chitchatFragment.chatRecentConvList.getHeaderViewsCount();
        String avatar = UserPrefs.getAvatarUrl(chitchatFragment.context);
        String targetId = chitchatFragment.rooms.get(pos).getConversationId();
        // If no RecentConvInfo has this conversation id, the click does nothing.
        for(RecentConvInfo conv : chitchatFragment.recentConvInfos) {
            if (conv.convId.equals(targetId)) {
                // Group chats pass an empty partner avatar and single chats pass the
                // conversation's avatar; both pass the user's own avatar last.
                if (conv.isGroup) {
                    ActivityLauncher.openChatByType(chitchatFragment.context, "group",
                            conv.targetId, conv.convName, "", avatar);
                } else {
                    ActivityLauncher.openChatByType(chitchatFragment.context, "single",
                            conv.targetId, conv.convName, conv.convAvatar, avatar);
                }
                break;
            }
        }
    }
}
