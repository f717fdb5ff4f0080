/*
 * Opens on a splash layout for logged-in users and a login/register layout otherwise. initData
 * schedules a start runnable and, on the background executor, a location runnable.
 * getLocationQuery builds a "longitude,latitude" string from the network provider's last known
 * fix. If the network provider is absent, it registers a GPS listener given the same arrays.
 * onDestroy removes that listener's updates.
 */
package com.telvara.intrasame.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;

import com.avos.avoscloud.AVInstallation;
import com.telvara.intrasame.R;
import com.telvara.intrasame.util.BackgroundExecutor;
import com.telvara.tatalib.emoji.UserPrefs;

public class FirstActivity extends TataActivity {
    /**
     * Read once in initLayout; it picks the layout and gates the view lookups and listeners.
     */
    boolean loggedIn;
    boolean shouldDelay = true;
    View splashRoot;
    // True until the startup location report is answered.
    boolean loading = true;
    View logo;
    private Button loginButton;
    private Button registerButton;
    // The GPS listener, if one was made; its updates are removed in onDestroy.
    private FirstActivityLocationListener listener;

    void gotoLoginOrRegister(boolean isLogin) {
        Intent intent = new Intent(activity, LoginAndRegisterActivity.class);
        intent.putExtra("is_login", isLogin);
        startActivity(intent);
    }

    final String getLocationQuery() {
        // One-element arrays so the same holders can be handed to the GPS listener; without a fix
        // both stay 0 and the result is "0.0,0.0".
        double[] longitude = new double[1];
        double[] latitude = new double[1];

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The network provider is preferred; GPS is considered only when no network provider
        // exists.
        boolean networkEnabled = locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null;
        if (networkEnabled) {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                longitude[0] = location.getLongitude();
                latitude[0] = location.getLatitude();
            }
        } else {
            boolean gpsEnabled = locationManager.getProvider(LocationManager.GPS_PROVIDER) != null;
            if (gpsEnabled) {
                listener = new FirstActivityLocationListener(this, longitude, latitude);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Without either location permission the method returns null instead of a
                    // coordinate string.
                    return null;
                }
                // Updates at least 60 ms and 100 m apart, delivered on the main looper (this runs on a
                // background thread with none).
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60, 100, listener, Looper.getMainLooper());
            }
        }

        return String.valueOf(longitude[0]) + "," + String.valueOf(latitude[0]);
    }

    @Override
    protected void initLayout() {
        loggedIn = UserPrefs.isLoggedIn(activity);
        // The extra defaults to true, so only an explicit false skips the delay.
        if (getIntent() != null) shouldDelay = getIntent().getBooleanExtra("should_delay", true);
        if (loggedIn) {
            setContentView(R.layout.activity_first_splash);
        } else {
            setContentView(R.layout.activity_first);
        }
    }

    @Override
    protected void bindViews() {
        // The push installation is saved in the background only for logged-out users.
        if (!loggedIn) AVInstallation.getCurrentInstallation().saveInBackground();
    }

    @Override
    protected void initViews() {
        // These views exist only in the logged-out layout, so every lookup and listener is guarded
        // by loggedIn.
        if (!loggedIn) {
            splashRoot = findViewById(R.id.splash_root_layout);
            splashRoot.setVisibility(View.VISIBLE);
            logo = findViewById(R.id.logo);
            loginButton = (Button) findViewById(R.id.btn_login);
            registerButton = (Button) findViewById(R.id.btn_register);
        }
    }

    @Override
    protected void setListeners() {
        if (!loggedIn) {
            loginButton.setOnClickListener(new FirstActivityLoginClickListener(this));
            registerButton.setOnClickListener(new FirstActivityRegisterClickListener(this));
        }
    }

    @Override
    protected void initData() {
        // For example, a logged-in launch waits 1500 ms, a logged-out one 1200 ms, and
        // should_delay false starts at once.
        new Handler().postDelayed(new FirstActivityStartRunnable(this), shouldDelay ? (loggedIn ? 1500 : 1200) : 0);
        BackgroundExecutor.getInstance().execute(new FirstActivityLocationRunnable(this));
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        }
        super.onDestroy();
    }
}
