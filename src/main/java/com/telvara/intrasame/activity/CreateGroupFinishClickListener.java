/*
 * Debounced ButterKnife click listener that forwards clicks on the create-group finish button to
 * CreateGroupActivity.setCreateGroupFinish. Repeat clicks that arrive before the debounce
 * re-enables are ignored.
 */
package com.telvara.intrasame.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 *  创建群的完成点击
 *
 */
class CreateGroupFinishClickListener extends DebouncingOnClickListener {
    final CreateGroupActivity$$ViewBinder binder;
    final CreateGroupActivity activity;

    CreateGroupFinishClickListener(CreateGroupActivity$$ViewBinder binder, CreateGroupActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.setCreateGroupFinish();
    }
}
