// Stand-in for the LeanCloud IM SDK's AVIMTypedMessage: a message of a built-in type, with custom attributes.
package com.avos.avoscloud.im.v2;

import java.util.Map;

public class AVIMTypedMessage extends AVIMMessage {
    private final int messageType;
    private Map<String, Object> attrs;

    protected AVIMTypedMessage(AVIMReservedMessageType type) {
        messageType = type.getType();
    }

    public int getMessageType() {
        return messageType;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
