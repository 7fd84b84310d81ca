/*
 * Sends the fixed events session_paused and session_resumed with null values through
 * AnalyticsHelper, so they are dropped while no listener is set.
 */
package com.belledor.iranichess;

import android.content.Context;

import com.belledor.iranichess.helpers.AnalyticsHelper;

/**
 * Reports the play session pausing and resuming as analytics events.
 */
public class SessionTracker {
    public static void pauseTracking(Context context) {
        AnalyticsHelper.logEvent("session_paused", null);
    }

    public static void resumeTracking(Context context) {
        AnalyticsHelper.logEvent("session_resumed", null);
    }
}
