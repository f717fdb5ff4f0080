package com.avoscloud.leanchatlib.event;

/**
 * Posted when the user acts on a chat background image another member set (type 1: report it).
 */
public class BGUrlHandleEvent {
    public int type;
    public String url;
    public String from;

    public BGUrlHandleEvent(int type, String url, String from) {
        this.type = type;
        this.url = url;
        this.from = from;
    }
}
