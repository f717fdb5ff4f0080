/*
 * Debounced ButterKnife click listener that forwards back clicks on the create-group screen to
 * CreateGroupActivity.setCreateGroupBack. Repeat clicks that arrive before the debounce re-enables
 * are ignored.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  创建群的返回
 *
 */
class CreateGroupBackClickListener extends DebouncingOnClickListener {
    final CreateGroupActivity$$ViewBinder binder;
    final CreateGroupActivity activity;

    CreateGroupBackClickListener(CreateGroupActivity$$ViewBinder binder, CreateGroupActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setCreateGroupBack();
    }
}
