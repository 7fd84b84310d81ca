// Stand-in for the Flurry analytics SDK: it only logs what it is asked to record.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void setVersionName(String versionName) {
        Log.i(TAG, "versionName " + versionName);
    }

    public static void logEvent(String eventName, Map<String, String> values) {
        Log.i(TAG, "logEvent " + eventName + " " + values);
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession");
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /**
         * Only logs; the real builder starts the Flurry SDK with this key.
         */
        public void build(Context context, String apiKey) {
            Log.i(TAG, "build " + apiKey + " logEnabled " + logEnabled);
        }
    }
}
