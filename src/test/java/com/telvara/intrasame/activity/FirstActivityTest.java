/*
 * Robolectric tests for the launch screen. With no stored user, its two buttons open the
 * login-and-register screen with is_login set to true or false. With a stored user, the screen
 * moves on to TopActivity after a delay. A phone without a network location provider still sends
 * its start report to TestServer.
 */
package com.telvara.intrasame.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TabHost;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.tatalib.emoji.UserPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void loggedOutShowsLoginAndRegister() {
        // Storing the invalid user id puts the app in the logged-out state.
        UserPrefs.setUserId(org.robolectric.RuntimeEnvironment.getApplication(), UserPrefs.getInvalidUserId());
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();

        activity.findViewById(R.id.btn_login).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("is_login", false));

        activity.findViewById(R.id.btn_register).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertFalse(register.getBooleanExtra("is_login", true));
    }

    @Test
    public void loggedInSplashLeadsToTheMainScreen() {
        // A stored id is enough here; no server login is made.
        UserPrefs.setUserId(org.robolectric.RuntimeEnvironment.getApplication(), 7);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Advances the clock 1600 ms, so a delayed move to the next screen within that time has
        // already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        TopActivity top = Robolectric.buildActivity(TopActivity.class, next).setup().get();
        // Runs the work TopActivity posted during setup before the tabs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabs = top.tabHost;
        assertEquals(3, tabs.getTabWidget().getTabCount());
    }

    @Test
    public void aGpsOnlyPhoneStillSendsTheStartReport() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int me = TestServer.logIn(app, "13170000001");
        // Location permission is granted and the network provider removed, so only the other
        // shadow providers remain.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).removeProvider(LocationManager.NETWORK_PROVIDER);

        final FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Waits until the activity's loading flag clears, which marks the end of its start work.
        TestServer.waitUntil(() -> !activity.loading);
        // Calling start() again returns the shared server, whose location for this user must be
        // recorded as 0.0,0.0.
        assertEquals("0.0,0.0", TestServer.start().location(me));
    }
}
