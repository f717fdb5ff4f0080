// Stand-in for the LeanCloud SDK's AVInstallation (push registration of this device): an id, saved nowhere.
package com.avos.avoscloud;

import android.util.Log;

import java.util.UUID;

public class AVInstallation {
    private static AVInstallation currentInstallation;
    private final String installationId = UUID.randomUUID().toString();

    public static synchronized AVInstallation getCurrentInstallation() {
        if (currentInstallation == null) {
            currentInstallation = new AVInstallation();
        }
        return currentInstallation;
    }

    /**
     * Only logs here; the SDK saves the installation to the cloud service.
     */
    public void saveInBackground() {
        Log.d("AVInstallation", "installation " + installationId);
    }
}
