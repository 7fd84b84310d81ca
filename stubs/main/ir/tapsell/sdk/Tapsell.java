// Stand-in for the Tapsell ad SDK: a request is answered later on the main looper with an ad.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Tapsell {
    public static void initialize(Application application, String appKey) {
        Log.i("Tapsell", "initialize " + appKey);
    }

    public static void requestAd(Context context, String zoneId, Object options,
                                 TapsellAdRequestListener listener) {
        // Always offers an ad; the real SDK can report errors or no ad.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdAvailable(new TapsellAd(zoneId)));
    }
}
