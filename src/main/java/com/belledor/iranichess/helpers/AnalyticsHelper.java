/*
 * One static listener relays every event, onInterstitialShown's fixed one included, and values may
 * be null and reach it unchanged. A later set replaces the earlier listener, and setting null, or
 * never setting one, silently drops events.
 */
package com.belledor.iranichess.helpers;

import java.util.Map;

/**
 * Hands analytics events to the listener the platform sets; with none set they are dropped.
 */
public class AnalyticsHelper {
    public interface EventListener {
        void onEvent(String eventName, Map<String, String> values);
    }

    private static EventListener listener;

    public static void setEventListener(EventListener eventListener) {
        listener = eventListener;
    }

    public static void logEvent(String eventName, Map<String, String> values) {
        if (listener != null)
            listener.onEvent(eventName, values);
    }

    public static void onInterstitialShown() {
        logEvent("interstitial_shown", null);
    }
}
