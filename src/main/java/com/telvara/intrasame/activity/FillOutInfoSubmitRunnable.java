/*
 * Publishes the user's info. It wraps the current circle in an array, reads the name field, and
 * sends the name, avatar URL and circles, with replies going to the activity handler.
 */
package com.telvara.intrasame.activity;

import com.telvara.intrasame.request.RequestSender;
import com.telvara.protocol.api.ApiModels.Organization;

class FillOutInfoSubmitRunnable implements Runnable {

    final FillOutInfoActivity activity;

    FillOutInfoSubmitRunnable(FillOutInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The array always has exactly one entry, and that entry is null when no circle is set.
        Organization[] organizations = new Organization[] { activity.circle };

        // Name-field text is stored in cachedName and passed as the first publishing
        // argument.
        activity.cachedName = activity.nameEdit.getText().toString();
        // cachedAvatarUrl holds whatever the upload callback stored, and it is not checked here.
        RequestSender.submitUserInfo(activity.activity,
        		activity.cachedName, activity.cachedAvatarUrl,
                organizations, activity.handler);
    }
}
