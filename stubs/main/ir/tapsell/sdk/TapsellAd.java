// Stand-in for a Tapsell SDK ad: showing it logs its zone and options.
package ir.tapsell.sdk;

import android.app.Activity;
import android.util.Log;

public class TapsellAd {
    private final String zoneId;

    TapsellAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public void show(Activity activity, TapsellShowOptions options) {
        Log.i("Tapsell", "show " + zoneId + " backDisabled " + (options != null && options.backDisabled));
    }
}
