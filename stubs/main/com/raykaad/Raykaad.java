// Stand-in for the Raykaad ad SDK: caching an ad answers later on the main looper that it is
// ready, and showing it logs which ad was shown.
package com.raykaad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Raykaad {
    private static AdListener popupListener;
    private static VideoAdListener videoListener;

    public static void cachePopup(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (popupListener != null)
                popupListener.onReady();
        });
    }

    public static void popupSetListener(Context context, AdListener listener) {
        popupListener = listener;
    }

    public static void showPopup(Activity activity) {
        Log.i("Raykaad", "show popup");
    }

    public static void cacheVideo(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (videoListener != null)
                videoListener.onReady();
        });
    }

    public static void setVideoListener(VideoAdListener listener) {
        videoListener = listener;
    }

    public static void showVideo(Activity activity) {
        Log.i("Raykaad", "show video");
    }
}
