/*
 * Gson target for the theme asset: ChatThemes.loadPresets parses the JSON into this class and
 * reads its themes list.
 */
package com.telvara.tatalib.drawable;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeList implements Serializable {

    private ArrayList<ChatTheme> themes;

    public ArrayList<ChatTheme> getThemes() {
        return themes;
    }

}
