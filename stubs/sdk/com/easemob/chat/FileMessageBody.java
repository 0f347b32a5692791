// Stands for the chat SDK's base of a message content held in a local file (image, voice, video).
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    protected String localUrl;
    protected String fileName;

    FileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        fileName = file.getName();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
