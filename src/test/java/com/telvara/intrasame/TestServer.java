package com.telvara.intrasame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvara.intrasame.request.RequestSender;
import com.telvara.protocol.api.ApiModels;
import com.telvara.server.ApiServer;
import com.telvara.tatalib.emoji.UserPrefs;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The API server replacement, started once for the whole run on a free local port, with the app's
 * settings pointed at it. Call it before the app reads its settings (ImageConfig keeps them).
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    /**
     * Only the first call starts the server. Every later call, from any test class, returns the
     * same instance, so server state lasts for the whole run.
     */
    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            server.applySettings();
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, while the app's background requests go on,
     * for at most ten seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the deadline, so one that already holds returns even if
        // the looper idle was slow.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // The 20 ms pause gives the app's background threads time to finish before the next
            // idle and check.
            Thread.sleep(20);
        }
    }

    /**
     * Logs a phone in through the app's own requests (40001, then 40002 with the code the server
     * issued) and keeps the user id as the login screen does. Each test uses a phone of its own,
     * since the server keeps its state for the whole run.
     */
    public static int logIn(Context context, String phone) throws IOException {
        start();
        // The handler writes its reply into this one-slot array. A copy is kept because the looper
        // recycles the message after handleMessage returns.
        final Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        };
        RequestSender.sendVerificationCode(context, phone, handler);
        // Sends the code the server issued for this phone, so the phone must not have been used by
        // another test.
        RequestSender.sendLoginRequest(context, phone, Integer.parseInt(server.smsCode(phone)), handler);
        // The slot keeps only the last message handled. The cast below expects that message to be
        // the login's answer.
        shadowOf(Looper.getMainLooper()).idle();
        int userId = ((ApiModels.VerifyCodeProtos.VerifyCodeResponse) reply[0].obj).userId;
        UserPrefs.setUserId(context, userId);
        return userId;
    }
}
