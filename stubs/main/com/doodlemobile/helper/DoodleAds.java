// Stand-in for the DoodleMobile ad helper SDK: it only logs the ads it is asked to show.
package com.doodlemobile.helper;

import android.util.Log;

public class DoodleAds {
    public static void showBanner(boolean show) {
        Log.i("DoodleAds", "showBanner " + show);
    }

    public static void showInterstitial() {
        Log.i("DoodleAds", "showInterstitial");
    }
}
