// Stand-in for the LeanCloud IM SDK's AVIMException: an error of the IM service.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {
    public AVIMException(String message) {
        super(message);
    }
}
