// Stands for the chat SDK's entry point: set up with the app's context, the login state, and the upload of the SDK's log.
package com.easemob.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMError;
import com.easemob.util.EMLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class EMChat {
    /** The file in the app's files folder where uploadLog puts the log. */
    public static final String LOG_FILE = "chat-log.txt";
    private static final EMChat instance = new EMChat();
    Context context;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser().length() > 0;
    }

    /** Uploads the log kept by EMLog: this stand-in writes it to LOG_FILE, then calls back on the main thread. */
    public void uploadLog(final EMCallBack callback) {
        EMChatManager.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    callback.onError(EMError.GENERAL_ERROR, "chat SDK not initialised");
                    return;
                }
                try {
                    FileWriter writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE));
                    for (String line : EMLog.getLines()) {
                        writer.write(line + "\n");
                    }
                    writer.close();
                } catch (IOException e) {
                    callback.onError(EMError.GENERAL_ERROR, e.toString());
                    return;
                }
                callback.onSuccess();
            }
        });
    }
}
