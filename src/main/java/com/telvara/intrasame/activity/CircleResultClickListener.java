/*
 * Returns the chosen circle to the caller as protobuf bytes under the extra
 * tata_mkey_organization, then closes the form.
 */
package com.telvara.intrasame.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.protobuf.nano.MessageNano;

class CircleResultClickListener implements View.OnClickListener {

    final FillOutAddCircleActivity activity;

    CircleResultClickListener(FillOutAddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no circle chosen no result is set here, so the caller gets the default or any
        // earlier result when the form finishes.
        if (activity.circle != null)
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(
                    "tata_mkey_organization",
                    MessageNano.toByteArray(activity.circle)));
        activity.finish();
    }
}
