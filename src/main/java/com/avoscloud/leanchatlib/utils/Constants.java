/*
 * Each intent extra key is the package prefix followed by a short name; for example, MEMBER_ID is
 * the prefix plus member_id.
 */
package com.avoscloud.leanchatlib.utils;

/**
 * Intent extra keys of the chat screen.
 */
public class Constants {
    private static final String PREFIX = "com.avoscloud.leanchatlib.";

    public static final String MEMBER_ID = PREFIX + "member_id";
    public static final String CONVERSATION_ID = PREFIX + "conversation_id";
    public static final String CONVERSATION_NAME = PREFIX + "conversation_name";
}
