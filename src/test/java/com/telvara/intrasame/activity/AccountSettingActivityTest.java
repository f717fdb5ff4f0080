/*
 * Signs a phone in, opens the account settings screen and checks that the change-phone entry only
 * shows a toast. Logging out through the confirmation popup must start the first screen with
 * CLEAR_TASK and leave the user logged out. A later fresh start of that first screen must stay on
 * its login button instead of moving on.
 */
package com.telvara.intrasame.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.tatalib.emoji.UserPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void logoutReturnsToTheFirstScreenAndANewStartAsksToLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The settings screen is built only after the login, so it starts in a signed-in state.
        TestServer.logIn(app, "13900000007");
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();

        settings.findViewById(R.id.layout_change_phone).performClick();
        assertEquals(app.getString(R.string.maintaining), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.layout_logout).performClick();
        // Logout does not act directly; it opens a popup, and only its confirm button carries it
        // out.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_button).performClick();
        Intent first = shadowOf(settings).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TASK is set while ignoring any other flags on
        // the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, first.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(UserPrefs.isLoggedIn(app));

        FirstActivity returned = Robolectric.buildActivity(FirstActivity.class, first).setup().get();
        assertNotNull(returned.findViewById(R.id.btn_login));
        // Built without an intent, like a new start of the app, as opposed to the screen returned
        // above.
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // 1600 ms of looper time gives any delayed navigation the chance to fire, so the null
        // check on the next started activity below actually shows that the screen stayed put.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNotNull(again.findViewById(R.id.btn_login));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
