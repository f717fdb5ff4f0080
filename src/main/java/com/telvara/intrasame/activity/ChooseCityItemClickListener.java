/*
 * Returns the tapped city to the caller of ChooseCityActivity. For a ChooseCityModel item, the
 * activity writes the city into a new Intent with putCityIntoIntent, sets RESULT_OK and closes
 * through hideKeyboardAndFinish. Items of any other type are ignored.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvara.intrasame.model.ChooseCityModel;

/**
 * 选中城市后返回结果
 */
class ChooseCityItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    ChooseCityItemClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Object item = activity.adapter.getItem(position);
        // Only city model items return a result; the result is set before hideKeyboardAndFinish runs.
        if (item instanceof ChooseCityModel) {
            ChooseCityModel value = (ChooseCityModel) item;
            Intent data = new Intent();
            // The extras the caller receives are decided entirely by putCityIntoIntent.
            activity.putCityIntoIntent(data, value);
            activity.setResult(Activity.RESULT_OK, data);
            activity.hideKeyboardAndFinish();
        }
    }
}
