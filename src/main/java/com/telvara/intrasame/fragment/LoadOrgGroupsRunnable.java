package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;

/**
 * Same lookup as LoadOrgPeopleRunnable, but calls requestOrgGroups with the same
 * arguments and handler.
 */
class LoadOrgGroupsRunnable implements Runnable {
    final OrgFragment fragment;

    LoadOrgGroupsRunnable(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void run() {
        int orgId = this.fragment.joinedSchools.get(this.fragment.selectedPosition.intValue()).id;
        // Passes 1 and 30 as the people request does. selectedPosition is read when the task runs.
        RequestSender.requestOrgGroups(this.fragment.activity, orgId, 1, 30, this.fragment.handler);
    }
}
