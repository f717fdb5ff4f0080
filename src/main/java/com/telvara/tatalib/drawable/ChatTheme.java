package com.telvara.tatalib.drawable;

import java.io.Serializable;

/**
 * One chat theme of the preset file; textColor is a Color.parseColor string such as "#333333".
 */
public class ChatTheme implements Serializable {

    private int id;
    /**
     * Kept as text; Color.parseColor throws IllegalArgumentException for a malformed value.
     */
    private String textColor;

    public int getId() {
        return id;
    }

    public String getTextColor() {
        return textColor;
    }
}
