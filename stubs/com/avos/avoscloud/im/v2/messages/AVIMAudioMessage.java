// Stand-in for the LeanCloud IM SDK's AVIMAudioMessage: a voice message. There is no file service in-process:
// the message carries its local file (field "localFile", which callers read) and has no URL.
package com.avos.avoscloud.im.v2.messages;

import android.media.MediaMetadataRetriever;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.io.File;
import java.io.FileNotFoundException;

public class AVIMAudioMessage extends AVIMTypedMessage {
    private final File localFile;
    private final double duration;

    public AVIMAudioMessage(File localFile) throws FileNotFoundException {
        super(AVIMReservedMessageType.AudioMessageType);
        if (!localFile.isFile()) {
            throw new FileNotFoundException(localFile.getPath());
        }
        this.localFile = localFile;
        this.duration = readDuration(localFile);
    }

    // Seconds, from the file's metadata; 0 when it can't be read.
    private static double readDuration(File file) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getPath());
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return millis == null ? 0 : Long.parseLong(millis) / 1000.0;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getFileUrl() {
        return null;
    }

    public String getLocalFilePath() {
        return localFile.getPath();
    }

    public double getDuration() {
        return duration;
    }
}
