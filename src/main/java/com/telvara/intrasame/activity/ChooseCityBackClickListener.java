/*
 * Click listener for the city chooser's back button. Unlike a tap on a city item, it sets no
 * result before the screen closes.
 */
package com.telvara.intrasame.activity;

import android.view.View;

/**
 * 选择城市的返回点击
 */
class ChooseCityBackClickListener implements View.OnClickListener {
    final ChooseCityActivity activity;

    ChooseCityBackClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back goes through hideKeyboardAndFinish rather than finish.
        activity.hideKeyboardAndFinish();
    }
}
