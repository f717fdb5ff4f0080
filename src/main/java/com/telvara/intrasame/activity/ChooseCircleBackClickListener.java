/*
 * Click listener that closes the circle chooser by finishing ChooseCircleActivity; it sets no
 * result of its own.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 * 选择圈子的返回点击
 */
class ChooseCircleBackClickListener implements View.OnClickListener {
    final ChooseCircleActivity activity;

    ChooseCircleBackClickListener(ChooseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
