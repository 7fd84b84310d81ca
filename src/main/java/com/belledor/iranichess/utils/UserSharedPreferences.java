/*
 * Package-private fields let SharedPreferencesManager, in the same package, fill them; outside
 * code can only read them through the getters.
 */
package com.belledor.iranichess.utils;

/**
 * The stored user: premium status and the AdMob interstitial unit id; the manager fills it.
 */
public class UserSharedPreferences {
    boolean itspermium;
    String interstitalid = "";

    public boolean isItspermium() {
        return itspermium;
    }

    public String getInterstitalid() {
        return interstitalid;
    }
}
