/*
 * Keeps the chat themes in static state, which loadPresets fills from a JSON asset through Gson,
 * and maps theme ids to themes and to left and right bubble drawables. Lookups by id scan the
 * loaded list and fall back to the first theme, or to index 0, when no id matches. loadPresets has
 * to run before any lookup: until then themeCount is -1, so id scans find nothing and
 * getDefaultTheme reads from an empty list.
 */
package com.telvara.tatalib.drawable;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.telvara.tatalib.AppResourceIds;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 专门负责读取聊天主题并管理
 *
 */
public class ChatThemes {

    private static ArrayList<ChatTheme> themes = new ArrayList<ChatTheme>();
    /**
     * Stays -1 until a load succeeds, and both id loops use it as their bound.
     */
    private static int themeCount = -1;
    /**
     * Row i holds the left and right bubble drawables for the theme at list index i, so the order
     * of the loaded list has to match these four rows.
     */
    public static final int[][] bubbleRes = new int[][]{
        {AppResourceIds.DrawableIds.chat_theme_bubble_201507001_l, AppResourceIds.DrawableIds.chat_theme_bubble_201507001_r},
        {AppResourceIds.DrawableIds.chat_theme_bubble_201507002_l, AppResourceIds.DrawableIds.chat_theme_bubble_201507002_r},
        {AppResourceIds.DrawableIds.chat_theme_bubble_201507003_l, AppResourceIds.DrawableIds.chat_theme_bubble_201507003_r},
        {AppResourceIds.DrawableIds.chat_theme_bubble_201507004_l, AppResourceIds.DrawableIds.chat_theme_bubble_201507004_r}
    };

    public static int getBubbleRes(int themeId, boolean left) {
        int index = indexOfTheme(themeId);
        // Column 0 is the left bubble and column 1 the right.
        return left ? bubbleRes[index][0] : bubbleRes[index][1];
    }

    public static ChatTheme getDefaultTheme() {
        return themes.get(0);
    }

    public static ChatTheme findTheme(int id) {
        for (int i = 0; i < themeCount; i++) {
            if (id == themes.get(i).getId()) {
                return themes.get(i);
            }
        }
        return getDefaultTheme();
    }

    public static void loadPresets(Context context) {
        try {
            InputStream inputStream = context.getResources().getAssets().open("telvara_chat_theme_preset.json");
            // The whole asset is read into one buffer whose size comes from available().
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            ThemeList list = gson.fromJson(json, ThemeList.class);
            // On a null parse result or any exception, the themes already held are kept and the
            // error is only logged.
            if (list != null) {
                themes = list.getThemes();
                themeCount = themes.size();
            }
        } catch (Exception e) {
            Log.e("ChatTheme", "read chat theme file error");
        }
    }
    
    public static int indexOfTheme(int id){
        for (int i = 0; i < themeCount; i++) {
            if (id == themes.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }
}
