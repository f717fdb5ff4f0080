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
        // Stored under the conversation ID as the key, so saving again overwrites the earlier
        // entry.
        UserPrefs.putStringPref(context, convId, gson.toJson(recentConvInfo));
    }
}
