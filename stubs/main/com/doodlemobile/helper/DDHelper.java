// Stand-in for the DoodleMobile helper SDK: opens the app's store page.
package com.doodlemobile.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class DDHelper {
    public static void rating(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
