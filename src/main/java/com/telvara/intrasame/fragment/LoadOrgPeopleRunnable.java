/*
 * Requests members of the organization at the fragment's selectedPosition, passing fixed arguments
 * 1 and 30 and the fragment's handler.
 */
package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;

class LoadOrgPeopleRunnable implements Runnable {
    final OrgFragment fragment;

    LoadOrgPeopleRunnable(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void run() {
        // The id is read when run executes, not when the runnable is built.
        int orgId = this.fragment.joinedSchools.get(this.fragment.selectedPosition.intValue()).id;
        RequestSender.requestOrgPeople(this.fragment.activity, orgId, 1, 30, this.fragment.handler);
    }
}
