// Stands for the chat SDK's logger: logs to logcat and keeps the last lines for EMChat.uploadLog.
package com.easemob.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EMLog {
    private static final LinkedList<String> lines = new LinkedList<String>();

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        keep("D/" + tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        keep("E/" + tag + ": " + msg);
    }

    private static synchronized void keep(String line) {
        lines.add(System.currentTimeMillis() + " " + line);
        if (lines.size() > 1000) {
            lines.removeFirst();
        }
    }

    public static synchronized List<String> getLines() {
        return new ArrayList<String>(lines);
    }
}
