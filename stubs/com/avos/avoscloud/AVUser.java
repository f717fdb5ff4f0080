// Stand-in for the LeanCloud SDK's AVUser (sign-in service): accounts kept in memory for this process;
// sign-up and log-in check names and passwords against them. Callbacks run on the main thread.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Accounts and passwords live only in a static map of this process, not on LeanCloud's server, so
 * they are gone when the process ends; callbacks are posted to the main thread.
 */
public class AVUser {
    private static final Map<String, String> passwords = new HashMap<String, String>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void signUpInBackground(final SignUpCallback callback) {
        AVException error = null;
        synchronized (passwords) {
            if (passwords.containsKey(username)) {
                error = new AVException("Username has already been taken.");
            } else {
                passwords.put(username, password);
            }
        }
        final AVException e = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.done(e);
            }
        });
    }

    public static <T extends AVUser> void logInInBackground(String username, String password,
                                                            final LogInCallback<T> callback, Class<T> clazz) {
        T user = null;
        AVException error = null;
        synchronized (passwords) {
            if (!passwords.containsKey(username)) {
                error = new AVException("Could not find user.");
            } else if (!passwords.get(username).equals(password)) {
                error = new AVException("The username and password mismatch.");
            } else {
                try {
                    user = clazz.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
                user.setUsername(username);
                user.setPassword(password);
            }
        }
        final T loggedIn = user;
        final AVException e = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.done(loggedIn, e);
            }
        });
    }
}
