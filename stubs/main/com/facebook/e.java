// Stand-in for the Facebook SDK set-up class, under the name the launcher calls: it only logs.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class e {
    public static void a(String applicationId) {
        Log.i("FacebookSdk", "applicationId " + applicationId);
    }

    public static void a(Context context) {
        Log.i("FacebookSdk", "sdkInitialize");
    }
}
