package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;

/**
 * Calls requestOrgGroups for the organization at a fixed position, on the executor, posting the result to
 * the fragment's handler.
 */
class LoadTappedOrgGroupsRunnable implements Runnable {
    final OrgItemClickListener outer;
    final int orgId;

    /**
     * position must be a valid index in joinedSchools, or the constructor throws.
     */
    LoadTappedOrgGroupsRunnable(OrgItemClickListener target, int position) {
        this.outer = target;
        // Read at the tap, on the main thread, so a later refresh of the list cannot change it.
        this.orgId = target.fragment.joinedSchools.get(position).id;
    }

    @Override
    public void run() {
        // Unlike LoadOrgGroupsRunnable, this ignores selectedPosition; the tapped row decides the
        // organization.
        RequestSender.requestOrgGroups(this.outer.fragment.activity, this.orgId, 1, 30, this.outer.fragment.handler);
    }
}
