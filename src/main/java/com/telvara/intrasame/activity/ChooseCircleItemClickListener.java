/*
 * Returns the tapped circle to the caller. For a ChooseCircleModel item, the organization is
 * serialized with MessageNano.toByteArray into the extra "tata_mkey_organization", the result is
 * set to RESULT_OK, and the chooser finishes. Taps on items of any other type do nothing. The
 * receiver must parse the bytes with the matching nano message class.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.protobuf.nano.MessageNano;
import com.telvara.intrasame.model.ChooseCircleModel;

/**
 * 选中圈子后返回结果
 */
class ChooseCircleItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCircleActivity activity;

    ChooseCircleItemClickListener(ChooseCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Object item = activity.adapter.getItem(position);

        if (item instanceof ChooseCircleModel) {
            ChooseCircleModel value = (ChooseCircleModel) item;
            Intent data = new Intent();
            data.putExtra("tata_mkey_organization", MessageNano.toByteArray(value.getOrg()));
            // The result is set before finish so that it is delivered to the caller.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
