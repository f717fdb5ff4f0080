/*
 * Requests the organization list, handing the request the fragment's activity and handler, and
 * holds no state beyond the fragment reference.
 */
package com.telvara.intrasame.fragment;

import com.telvara.intrasame.request.RequestSender;

class LoadOrgListRunnable implements Runnable {
    final OrgFragment fragment;

    LoadOrgListRunnable(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void run() {
        RequestSender.requestOrgList(this.fragment.activity, this.fragment.handler);
    }
}
