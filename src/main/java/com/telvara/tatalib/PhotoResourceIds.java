/*
 * Re-exports four photo drawable IDs from AppResourceIds.DrawableIds and tests a string against
 * one fixed code.
 */
package com.telvara.tatalib;

/**
 * 图片资源 ID 常量及编码判断。
 */
public class PhotoResourceIds {
    public static final int smallPhotoResId = AppResourceIds.DrawableIds.yuanfen_photo_small;

    public static final int bigPhotoResId = AppResourceIds.DrawableIds.yuanfen_photo_big;

    public static final int fangPhotoResId = AppResourceIds.DrawableIds.yuanfeng_fangphoto;

    public static final int middlePhotoResId = AppResourceIds.DrawableIds.yuanfen_photo_middle;

    /**
     * 判断 code 是否为 "16458"。
     */
    public static boolean isSpecialCode(String code) {
        // Calling equals on the literal makes a null code return false instead of throwing.
        return "16458".equals(code);
    }
}
