/*
 * Extends the SDK user with an id, name and avatar kept in plain fields, which the chat views
 * read. It also offers a static sign-up that needs only a name and password.
 */
package com.avoscloud.leanchatlib.model;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;

/**
 * A chat user: the app's user id, with the name and avatar shown in chats.
 */
public class LeanchatUser extends AVUser {
    /**
     * This is separate from the SDK user's own object id; CacheService keys its registrations on
     * this value.
     */
    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Creates a fresh user, sets only the username and password, and signs up in the background.
     * The result arrives on callback, and id, name and avatar stay unset.
     */
    public static void signUpByNameAndPwd(String name, String password, SignUpCallback callback) {
        LeanchatUser user = new LeanchatUser();
        user.setUsername(name);
        user.setPassword(password);
        user.signUpInBackground(callback);
    }
}
