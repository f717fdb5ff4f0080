/*
 * Reads and writes user account values and a tip counter in the private "userinfo"
 * SharedPreferences file, through typed get and put helpers keyed by string. A user id of -1
 * (nothing stored) or -100 counts as logged out. Writes use commit, so each one finishes before
 * the call returns.
 */
package com.telvara.tatalib.emoji;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    /**
     * Cached on the first getPrefs call and reused on every later call, whatever Context is passed
     * then.
     */
    private static SharedPreferences prefs;

    /**
     * Sentinel id that isLoggedIn treats as logged out, along with the -1 that getUserId returns
     * when no id is stored.
     */
    public static int getInvalidUserId() {
        return -100;
    }

    public static int getUserId(Context context) {
        return getIntPref(context, "user_id", -1);
    }

    public static int getIntPref(Context context, String key, int defaultVal) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(key, defaultVal);
    }

    public static String getStringPref(Context context, String key, String defaultVal) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, defaultVal);
    }

    public static void setUserId(Context context, int userId) {
        putIntPref(context, "user_id", userId);
    }

    public static void setAvatarUrl(Context mContext, String avatar) {
        putStringPref(mContext, "avatarurl", avatar);
    }

    /**
     * The stored int id is widened to long for the comparison; the result is false whenever the
     * user is logged out, even if the ids match.
     */
    public static boolean isCurrentUser(Context context, long userId) {
        return !isLoggedOut(context) && userId == getUserId(context);
    }

    public static String getUserIdString(Context context) {
        // For example, a stored id of 42 gives "42", and with nothing stored the result is "-1".
        return "" + getUserId(context);
    }

    public static void setLoginName(Context mContext, String loginName) {
        putStringPref(mContext, "loginname", loginName);
    }

    public static void putIntPref(Context context, String key, int val) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static void putStringPref(Context context, String key, String val) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Null is stored as an empty string, so later reads of that key return "" rather than the
        // caller's default.
        editor.putString(key, val == null ? "" : val);
        editor.commit();
    }

    public static String getAvatarUrl(Context context) {
        return getStringPref(context, "avatarurl", "");
    }

    public static String getLoginName(Context context) {
        return getStringPref(context, "loginname", "");
    }

    public static boolean isLoggedIn(Context context) {
        int userId = getUserId(context);
        return userId != getInvalidUserId() && userId != -1;
    }

    public static boolean isLoggedOut(Context context) {
        return !isLoggedIn(context);
    }

    public static String getSysConvId(Context context) {
        return getStringPref(context, "sys_conv_id", "");
    }

    public static boolean isEmojiPreviewTipShown(Context context) {
        return getEmojiPreviewTipCount(context) >= 3;
    }

    public static void incrementEmojiPreviewTipCount(Context context) {
        // Caps the counter at 3: counts 0, 1 and 2 become 1, 2 and 3, and once it reaches 3 it
        // stays there.
        int count = isEmojiPreviewTipShown(context) ? 3 : getEmojiPreviewTipCount(context) + 1;
        putIntPref(context, "once_tips_anim_emoji_preview", count);
    }


    public static String getTelephone(Context mContext) {
        return getStringPref(mContext, "telephone", "");
    }

    private static SharedPreferences getPrefs(Context context) {
        if(prefs == null){
            prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private static int getEmojiPreviewTipCount(Context context) {
        return getIntPref(context, "once_tips_anim_emoji_preview", 0);
    }
}
