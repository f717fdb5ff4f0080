/*
 * Makes the fragment's searchView clickable again when run, changing nothing else.
 */
package com.telvara.intrasame.fragment;

class ResetSearchViewRunnable implements Runnable {
    final OrgFragment fragment;

    ResetSearchViewRunnable(OrgFragment target) {
        this.fragment = target;
    }

    @Override
    public void run() {
        this.fragment.searchView.setClickable(true);
    }
}
