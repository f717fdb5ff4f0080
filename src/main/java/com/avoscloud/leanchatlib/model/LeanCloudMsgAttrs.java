/*
 * Holds one message's conversation attributes, and toMap flattens them into a map keyed by field
 * name, ready to attach to an outgoing message.
 */
package com.avoscloud.leanchatlib.model;

import java.util.HashMap;

/**
 * The attributes that ChatFragment puts on each message it sends.
 */
public class LeanCloudMsgAttrs {
    private int convType;
    private String selfId;
    private String targetId;
    private String groupId;
    private String convName;

    public LeanCloudMsgAttrs(int convType, String selfId, String targetId, String groupId, String convName) {
        this.convType = convType;
        this.selfId = selfId;
        this.targetId = targetId;
        this.groupId = groupId;
        this.convName = convName;
    }

    /**
     * Builds a new map on each call, so callers may change it freely. Null ids are stored as null
     * values, and convType is boxed to an Integer.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("convType", convType);
        attrs.put("selfId", selfId);
        attrs.put("targetId", targetId);
        attrs.put("groupId", groupId);
        attrs.put("convName", convName);
        return attrs;
    }
}
