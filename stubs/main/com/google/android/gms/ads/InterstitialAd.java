// Stand-in for the Google Mobile Ads SDK's interstitial: a request is answered later on the main
// looper with a loaded ad, and showing it logs the unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null)
                adListener.onAdLoaded();
        });
    }

    /**
     * Logs even when nothing has loaded; the real SDK shows nothing until an ad has loaded.
     */
    public void show() {
        Log.i("AdMob", "show interstitial " + adUnitId);
    }
}
