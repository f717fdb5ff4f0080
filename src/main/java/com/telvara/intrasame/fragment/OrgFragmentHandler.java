package com.telvara.intrasame.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.telvara.protocol.api.ApiModels.OrgGroupResponse;
import com.telvara.protocol.api.ApiModels.OrgGroupResponse.OrgGroupList;
import com.telvara.protocol.api.ApiModels.OrgListResponse;
import com.telvara.protocol.api.ApiModels.OrgListResponse.OrgList;
import com.telvara.protocol.api.ApiModels.OrgPeopleResponse;
import com.telvara.protocol.api.ApiModels.OrgPeopleResponse.OrgPeopleList;

import java.util.Arrays;

/**
 * Applies request results to the fragment's lists on the thread this handler is bound to,
 * dispatching on the message code.
 */
class OrgFragmentHandler extends Handler {
    final OrgFragment fragment;

    OrgFragmentHandler(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 2101) {
            // joined organizations loaded
            OrgListResponse resp = (OrgListResponse) message.obj;
            // A null response or null data leaves the current list and adapter untouched, so the
            // screen keeps showing the previous results.
            if (!(resp == null || resp.data == null)) {
                OrgList orgList = resp.data;
                // The list is cleared before refilling, so each response replaces the contents
                // rather than appending; an empty array yields an empty list.
                this.fragment.joinedSchools.clear();
                this.fragment.joinedSchools.addAll(Arrays.asList(orgList.orgs));
                this.fragment.joinedAdapter.notifyDataSetChanged();
                new RefreshTabRunnable(this.fragment).run();
            }
        } else if (message.what == 2102 || message.what == 902 || message.what == 1002) {
            // request failed, obj carries the message text
            Toast.makeText(this.fragment.activity, (String) message.obj, Toast.LENGTH_SHORT).show();
        } else if (message.what == 901) {
            // organization members loaded
            OrgPeopleResponse resp = (OrgPeopleResponse) message.obj;
            if (!(resp == null || resp.data == null)) {
                OrgPeopleList orgPeopleList = resp.data;
                this.fragment.peopleList.clear();
                this.fragment.peopleList.addAll(Arrays.asList(orgPeopleList.users));
                // The grid is shown only once members arrive, and only in the people view, so it
                // stays in its previous visibility if no data ever comes.
                this.fragment.orgPeopleGridView.setVisibility(this.fragment.viewMode == OrgFragment.OrgViewMode.PEOPLE ? View.VISIBLE : View.GONE);
                this.fragment.peopleAdapter.notifyDataSetChanged();
            }
        } else if (message.what == 1001) {
            // organization groups loaded
            OrgGroupResponse resp = (OrgGroupResponse) message.obj;
            if (!(resp == null || resp.data == null)) {
                OrgGroupList orgGroupList = resp.data;
                this.fragment.groupList.clear();
                this.fragment.groupList.addAll(Arrays.asList(orgGroupList.groups));
                // The grid is shown only once groups arrive, and only in the group view, so it
                // stays in its previous visibility if no data ever comes.
                this.fragment.orgGroupGridView.setVisibility(this.fragment.viewMode == OrgFragment.OrgViewMode.GROUP ? View.VISIBLE : View.GONE);
                this.fragment.groupAdapter.notifyDataSetChanged();
            }
        }
    }
}
