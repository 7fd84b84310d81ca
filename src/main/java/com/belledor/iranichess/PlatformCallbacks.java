/*
 * Lets the game set or read screen orientation, show ads and ask for an app rating.
 */
package com.belledor.iranichess;

/**
 * The calls the game makes on the platform.
 */
public interface PlatformCallbacks {
    void setScreenOrientation(int value);

    void showBanner(boolean show);

    void showInterstitialAd();

    void rateApp();

    int getDisplayOrientation();
}
