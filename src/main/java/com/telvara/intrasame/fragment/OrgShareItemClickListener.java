/*
 * Handles taps on the members grid. Position 0 builds an Organization from the selected joined
 * organization and opens the call-old-mate screen with it. Every other position opens the profile
 * of the tapped user.
 */
package com.telvara.intrasame.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telvara.intrasame.util.ActivityLauncher;
import com.telvara.protocol.api.ApiModels.Organization;
import com.telvara.protocol.api.ApiModels.UserInfo;

class OrgShareItemClickListener implements AdapterView.OnItemClickListener {
    final OrgFragment fragment;

    OrgShareItemClickListener(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            // Only id, name and type are copied from the joinedSchools entry at selectedPosition,
            // so that index must be valid when the first item is tapped.
            Organization organization = new Organization();
            organization.id = this.fragment.joinedSchools.get(this.fragment.selectedPosition.intValue()).id;
            organization.name = this.fragment.joinedSchools.get(this.fragment.selectedPosition.intValue()).name;
            organization.type = this.fragment.joinedSchools.get(this.fragment.selectedPosition.intValue()).type;
            ActivityLauncher.startCallOldMateActivity(this.fragment.activity, organization);
            return;
        }
        // Items after the first come from the adapter and are cast to UserInfo; only their userId
        // is passed on.
        UserInfo user = (UserInfo) adapterView.getItemAtPosition(position);
        ActivityLauncher.startProfileActivity(this.fragment.activity, user.userId);
    }
}
