/*
 * Writes each location fix into one-element arrays shared with the creator, which reads longitude
 * from longitudes[0] and latitude from latitudes[0]. Provider and status changes are ignored.
 */
package com.telvara.intrasame.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class FirstActivityLocationListener implements LocationListener {

    final FirstActivity activity;
    /**
     * The arrays act as mutable holders. Only index 0 is written, so each array needs at least one
     * element.
     */
    final double[] longitudes, latitudes;

    FirstActivityLocationListener(FirstActivity activity, double[] longitudes,
            double[] latitudes) {
        this.activity = activity;
        this.longitudes = longitudes;
        this.latitudes = latitudes;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location leaves the previous values in place.
        if (location != null) {
            longitudes[0] = location.getLongitude(); // 经度
            latitudes[0] = location.getLatitude(); // 纬度
        }

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
