/*
 * Click listener for the search toggle: it calls search when activity.searching is false and
 * cancelSearch when it is true.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 * 搜索或清除搜索的切换点击
 */
class ChooseCircleToggleClickListener implements View.OnClickListener {
    final ChooseCircleActivity activity;

    ChooseCircleToggleClickListener(ChooseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.searching) {
            activity.search();
        } else {
            activity.cancelSearch();
        }
    }
}
