package com.telvara.intrasame.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvara.intrasame.model.RecentConvInfo;
import com.telvara.tatalib.emoji.UserPrefs;

public class RecentConvUtils {
	/**
	 * The info is filled in later by the background request, so nothing is stored synchronously
	 * here.
	 */
	public static void saveRecentConvLater(final Context context, final String convId, final String targetId) {
		final RecentConvInfo recentConvInfo = new RecentConvInfo();
		final Gson gson = new GsonBuilder().create();
		try{
		BackgroundExecutor.getInstance().execute(new RecentConvTask(context, targetId, recentConvInfo, convId, gson));
		}catch(Exception e){}
	}

    public static void saveRecentGroupConv(Context context, String convId, String groupId, String groupName) {
        Gson gson = new GsonBuilder().create();
        RecentConvInfo recentConvInfo = new RecentConvInfo();
        recentConvInfo.convId = convId;
        recentConvInfo.convName = groupName;
        recentConvInfo.isGroup = true;
        recentConvInfo.targetId = groupId;
        recentConvInfo.targetName = groupName;
        recentConvInfo.convAvatar = "";
        saveRecentConv(context, recentConvInfo, gson);
    }

    /**
     * Stored under the conversation ID as the key, so saving again overwrites the earlier entry;
     * only 消息免打扰 is kept from it.
     */
    static void saveRecentConv(Context context, RecentConvInfo info, Gson gson) {
        info.isSilent = isSilent(context, info.convId);
        UserPrefs.putStringPref(context, info.convId, gson.toJson(info));
    }

    /** Whether the conversation's stored info has 消息免打扰 on; off when nothing is stored. */
    public static boolean isSilent(Context context, String convId) {
        RecentConvInfo info = new GsonBuilder().create().fromJson(UserPrefs.getStringPref(context, convId, ""), RecentConvInfo.class);
        return info != null && info.isSilent;
    }

    /** Flips 消息免打扰 in the conversation's stored info and gives the new state. */
    public static boolean switchSilent(Context context, String convId) {
        Gson gson = new GsonBuilder().create();
        RecentConvInfo info = gson.fromJson(UserPrefs.getStringPref(context, convId, ""), RecentConvInfo.class);
        if (info == null) {
            info = new RecentConvInfo();
            info.convId = convId;
        }
        info.isSilent = !info.isSilent;
        UserPrefs.putStringPref(context, convId, gson.toJson(info));
        return info.isSilent;
    }
}
