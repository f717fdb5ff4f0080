/*
 * Drives the phone-number sign-in screen end to end against a test server that is started once for
 * the class. Each test opens the screen from FirstActivity, requests an SMS code, reads the real
 * code back from the server and submits it. openAndGetCode covers the shared steps up to the code
 * being sent, and submit types a code and returns the activity started next. Before each test the
 * stored user id is reset so the app starts logged out. Each test uses its own phone number
 * because the server and its accounts persist across tests.
 */
package com.telvara.intrasame.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.telvara.intrasame.R;
import com.telvara.intrasame.TestServer;
import com.telvara.intrasame.request.RequestSender;
import com.telvara.protocol.api.ApiModels;
import com.telvara.server.ApiServer;
import com.telvara.tatalib.emoji.UserPrefs;

import org.junit.Before;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterActivityTest {
    /**
     * Shared by every test in the class; smsCode and location read the server's state for a phone
     * or a user.
     */
    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void loggedOut() {
        app = RuntimeEnvironment.getApplication();
        // Without this reset, a user logged in by an earlier test would stay in the preferences
        // and change where FirstActivity and the code screen lead.
        UserPrefs.setUserId(app, UserPrefs.getInvalidUserId());
    }

    /** FirstActivity's login or register button, then the code the server sends to the phone. */
    private LoginAndRegisterActivity openAndGetCode(boolean login, String phone) throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The same screen serves both flows; the button clicked decides which mode the started
        // intent carries.
        first.findViewById(login ? R.id.btn_login : R.id.btn_register).performClick();
        final LoginAndRegisterActivity activity = Robolectric.buildActivity(LoginAndRegisterActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        // Ten of the eleven digits, e.g. 1360000000 from 13600000001, must leave the get-code
        // button disabled; only the full number enables it.
        activity.etPhoneNo.setText(phone.substring(0, 10));
        assertFalse(activity.layoutGetVerifyCode.isEnabled());
        activity.etPhoneNo.setText(phone);
        activity.layoutGetVerifyCode.performClick();
        // Sending is asynchronous, so the helper polls until the toast confirming that the code
        // was sent appears.
        TestServer.waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // After sending, the button shows a 60-second countdown and stays disabled while it runs.
        assertEquals("(60) 重新获取", activity.tvGetVerifyCode.getText().toString());
        assertFalse(activity.layoutGetVerifyCode.isEnabled());
        return activity;
    }

    private Intent submit(final LoginAndRegisterActivity activity, String code) throws Exception {
        activity.etVerifyCode.setText(code);
        assertTrue(activity.layoutOk.isEnabled());
        activity.layoutOk.performClick();
        // Pressing OK starts a server round trip and the next activity is started only when the
        // reply arrives. The test therefore polls with peek and consumes the intent only
        // afterwards.
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void registerNewPhoneGoesToOnboarding() throws Exception {
        String phone = "13600000001";
        LoginAndRegisterActivity activity = openAndGetCode(false, phone);
        // The server has never seen this phone, so registering leads to the info-filling screen.
        Intent next = submit(activity, server.smsCode(phone));

        assertEquals(FillOutInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(UserPrefs.isLoggedIn(app));
    }

    @Test
    public void loginKnownPhoneGoesToMainScreen() throws Exception {
        String phone = "13600000002";
        int userId = TestServer.logIn(app, phone);
        // Giving the account a name first makes it a known, filled-in user, so the later login
        // goes to TopActivity instead of onboarding.
        RequestSender.submitUserInfo(app, "h6known", "http://127.0.0.1/h6.jpg", new ApiModels.Organization[0],
                new Handler(Looper.getMainLooper()));
        // Logs back out so the login flow below starts from a logged-out state.
        UserPrefs.setUserId(app, UserPrefs.getInvalidUserId());

        final LoginAndRegisterActivity activity = openAndGetCode(true, phone);
        activity.etVerifyCode.setText(server.smsCode(phone));
        // The keyboard's Done action submits the code just as the OK button does.
        activity.etVerifyCode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(userId, UserPrefs.getUserId(app));
        assertEquals("h6known", UserPrefs.getLoginName(app));
    }

    @Test
    public void wrongCodeShowsErrorAndLeavesFormUsable() throws Exception {
        String phone = "13600000003";
        final LoginAndRegisterActivity activity = openAndGetCode(true, phone);
        // Picks a code that is certain to differ from the real one: if the server sent 123456 the
        // test enters 654321, otherwise it enters 123456.
        String wrong = server.smsCode(phone).equals("123456") ? "654321" : "123456";
        activity.etVerifyCode.setText(wrong);
        activity.layoutOk.performClick();
        // The code field is disabled while the request runs, so it being enabled again marks the
        // arrival of the failed reply.
        TestServer.waitUntil(() -> activity.etVerifyCode.isEnabled());

        assertEquals("登录失败，验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.etPhoneNo.isEnabled());
        assertTrue(activity.layoutOk.isEnabled());
        assertEquals(activity.getString(R.string.ok), activity.tvOk.getText().toString());
        assertFalse(UserPrefs.isLoggedIn(app));

        // Advancing the main looper past 60 seconds lets the countdown finish, so a new code can
        // be requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(activity.getString(R.string.get_verify_code), activity.tvGetVerifyCode.getText().toString());
        assertTrue(activity.layoutGetVerifyCode.isEnabled());
        // The correct code still works after a failure. This phone had no account, so login leads
        // to onboarding just as registration does.
        Intent next = submit(activity, server.smsCode(phone));
        assertEquals(FillOutInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void afterLoginNewStartSkipsLoginScreen() throws Exception {
        String phone = "13600000004";
        LoginAndRegisterActivity activity = openAndGetCode(true, phone);
        submit(activity, server.smsCode(phone));
        int userId = UserPrefs.getUserId(app);
        // A last known network location is set so FirstActivity can report it. Longitude 116.5 and
        // latitude 39.5 come back from the server as "116.5,39.5", longitude first.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.5);
        here.setLatitude(39.5);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        final FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // With a stored user id, FirstActivity skips the login buttons; loading is cleared once
        // its startup request returns.
        TestServer.waitUntil(() -> !first.loading);
        // Advances the main looper by 1.5 s so that work FirstActivity posts with a delay of up to
        // that length runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(TopActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertEquals("116.5,39.5", server.location(userId));
    }
}
