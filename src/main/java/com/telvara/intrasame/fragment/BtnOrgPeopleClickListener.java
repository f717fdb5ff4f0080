/*
 * Routes a debounced click on the bound people button to the org fragment's setBtnOrgPeople,
 * keeping the view binder and target fragment passed in at binding.
 */
package com.telvara.intrasame.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BtnOrgPeopleClickListener extends DebouncingOnClickListener {
    final OrgFragment$$ViewBinder binder;
    final OrgFragment fragment;

    BtnOrgPeopleClickListener(OrgFragment$$ViewBinder binder, OrgFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        this.fragment.setBtnOrgPeople();
    }
}
