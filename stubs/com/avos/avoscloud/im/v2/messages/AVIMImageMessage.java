// Stand-in for the LeanCloud IM SDK's AVIMImageMessage: an image message. There is no file service in-process:
// the message carries its local file, and its URL is that file's file: URI.
package com.avos.avoscloud.im.v2.messages;

import android.net.Uri;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.io.FileNotFoundException;

public class AVIMImageMessage extends AVIMTypedMessage {
    private final File localFile;

    public AVIMImageMessage(File localFile) throws FileNotFoundException {
        super(AVIMReservedMessageType.ImageMessageType);
        if (!localFile.isFile()) {
            throw new FileNotFoundException(localFile.getPath());
        }
        this.localFile = localFile;
    }

    public String getFileUrl() {
        return Uri.fromFile(localFile).toString();
    }
}
