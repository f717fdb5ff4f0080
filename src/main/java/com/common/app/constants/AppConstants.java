package com.common.app.constants;

public class AppConstants {
    /**
     * Text of the image preview's action button when the caller gives none.
     */
    public static final String DEFAULT_BUTTON_TEXT = "完成";
}
