// Stands for the chat SDK's base of a message content held in a local file (image, voice, video).
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    protected String localUrl;

    FileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
