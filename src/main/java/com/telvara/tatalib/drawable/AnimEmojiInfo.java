package com.telvara.tatalib.drawable;

/**
 * One emoji: its code text ("[name]" for static and gif emojis, "|name|" for animated ones; empty
 * for a blank filler cell), its icon drawable, name, resource base name and size.
 */
public class AnimEmojiInfo {

    /**
     * No constructor or setter is shown, so these fields are filled from outside this class.
     */
    private String text;
    private int iconRes;
    private String name;
    private String resourceName;
    private int size;

    public String getText() {
        return text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getSize() {
        return size;
    }
}
