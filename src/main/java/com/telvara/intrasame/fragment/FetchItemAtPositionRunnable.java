package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;
import com.telvara.protocol.api.ApiModels.OrgListResponse.OrgList.JoinedSchool;

/**
 * Requests data for the organization at a fixed position, on the executor, posting the result to
 * the fragment's handler.
 */
class FetchItemAtPositionRunnable implements Runnable {
    final OrgItemClickListener outer;
    final int position;

    FetchItemAtPositionRunnable(OrgItemClickListener target, int i) {
        this.outer = target;
        this.position = i;
    }

    @Override
    public void run() {
        // Reads the list when run; if the list shrank after the tap, this index may no longer be
        // valid.
        int orgId = ((JoinedSchool) this.outer.fragment.joinedSchools.get(this.position)).id;
        RequestSender.sendSessionStatus(this.outer.fragment.activity, orgId, 1, 30, this.outer.fragment.handler);
    }
}
