// Stand-in for the Facebook app-events logger, under the name the launcher calls: it only logs.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class g {
    public static void a(Context context) {
        Log.i("AppEventsLogger", "activateApp");
    }
}
