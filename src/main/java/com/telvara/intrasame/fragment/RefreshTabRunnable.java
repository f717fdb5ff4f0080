/*
 * Reapplies the current tab by calling setBtnOrgPeople or setBtnOrgGroup according to the
 * fragment's viewMode; any other mode does nothing.
 */
package com.telvara.intrasame.fragment;

class RefreshTabRunnable implements Runnable {
    final OrgFragment fragment;

    RefreshTabRunnable(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void run() {
        if (this.fragment.viewMode == OrgFragment.OrgViewMode.PEOPLE) {
            this.fragment.setBtnOrgPeople();
        } else if (this.fragment.viewMode == OrgFragment.OrgViewMode.GROUP) {
            this.fragment.setBtnOrgGroup();
        }
    }
}
