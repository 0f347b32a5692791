// Stand-in for TalkingData analytics: nothing is reported.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON = true;

    public static void init(Context context) {
    }

    /**
     * Installs no crash handler here, unlike TalkingData, where passing true makes the SDK capture
     * and report uncaught exceptions.
     */
    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
