/*
 * Handles taps on the group grid. Position 0 opens the create-group screen for the organization at
 * selectedPosition. Any later position starts a chat with the matching entry of groupList.
 */
package com.telvara.intrasame.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvara.intrasame.activity.CreateGroupActivity;
import com.telvara.intrasame.util.GroupChatStarter;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final OrgFragment fragment;

    GroupItemClickListener(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The create screen gets the selected organization's id and name from joinedSchools, so
        // selectedPosition must be a valid index there. It is started for a result with request
        // code 20.
        if (position == 0) {
            Intent intent = new Intent(this.fragment.activity, CreateGroupActivity.class);
            intent.putExtra("key_org_id", this.fragment.joinedSchools.get(this.fragment.selectedPosition.intValue()).id);
            intent.putExtra("key_org_name", this.fragment.joinedSchools.get(this.fragment.selectedPosition.intValue()).name);
            this.fragment.startActivityForResult(intent, 20);
            return;
        }
        // the first item is the create entry, groups follow it
        this.fragment.position = position - 1;
        new GroupChatStarter(this.fragment.activity).startGroupChat(this.fragment.groupList.get(this.fragment.position).id, this.fragment.groupList.get(this.fragment.position).name);
    }
}
