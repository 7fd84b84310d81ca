/*
 * Application object that records which activity is in the foreground and runs a repeating
 * interstitial ad rotation across AdMob, Tapsell and Raykaad. A 135-second CountDownTimer fires
 * onFinish, which reloads the user's stored preferences and, when an activity is current and the
 * user is not premium, advances a counter that picks one network for that round before restarting
 * itself. Each show method requests or caches an ad and displays it from its ready callback into
 * the activity it was given; failures are only printed or ignored, so a failed round simply passes
 * to the next.
 */
package com.belledor.iranichess;

import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.multidex.MultiDexApplication;

import com.belledor.iranichess.utils.SharedPreferencesManager;
import com.belledor.iranichess.utils.UserSharedPreferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.raykaad.AdListener;
import com.raykaad.Raykaad;
import com.raykaad.VideoAdListener;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class App  extends MultiDexApplication {
    /**
     * Set by AndroidLauncher on resume and cleared on pause or destroy; null means no ad is
     * attempted in a round.
     */
    private Activity mCurrentActivity = null;

    /**
     * This class assigns both fields only when the ad timer finishes, so they start as null and
     * are refreshed every round.
     */
    public SharedPreferencesManager sharedPreferencesManager ;
    public UserSharedPreferences user;
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    /**
     * Restarted from its own onFinish, so it repeats every 135 seconds for as long as the process
     * lives.
     */
    CountDownTimer adTimer;
    /**
     * Position in the five-step rotation; it is advanced before the switch, so the first eligible
     * round uses case 1, and it returns to 0 after case 5.
     */
    int counter = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        Tapsell.initialize(this , "YOUR_TAPSELL_KEY");


        // One-second ticks do nothing; only the 135,000 ms finish matters, so a full five-network
        // cycle takes at least 675 seconds of eligible rounds.
        adTimer = new CountDownTimer(135000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reloading the preferences every round means a change to premium status takes
                // effect at the next timer finish.
                sharedPreferencesManager = new SharedPreferencesManager(App.this.getApplicationContext());
                user = sharedPreferencesManager.get_shared_preferences();
                // Premium users and rounds with no foreground activity leave the counter
                // unchanged, so the rotation resumes where it stopped.
                if (App.this.getCurrentActivity() != null && !user.isItspermium()) {
                    counter++;
                    // cycle through the ad networks, one per timer round
                    switch (counter) {
                        case 1:
                            // AdMob is tried only when the stored interstitial unit id is longer
                            // than 10 characters; otherwise this round shows nothing but still
                            // uses up step 1.
                            if (user.getInterstitalid().length()>10)
                            showadmob(App.this.getCurrentActivity());
                            break;
                        case 2:
                            showtapfull(App.this.getCurrentActivity());
                            break;
                        case 3:
                            // Raykaad is used only from Lollipop on; older devices get the Tapsell
                            // interstitial in its place.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                showraykafull(App.this.getCurrentActivity());
                            } else {
                                showtapfull(App.this.getCurrentActivity());
                            }
                            break;
                        case 4:

                                showtapvideo(App.this.getCurrentActivity());

                            break;
                        case 5:
                            // Below Lollipop the video step falls back to an AdMob interstitial.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                showraykavideo(App.this.getCurrentActivity());
                            } else {
                                showadmob(App.this.getCurrentActivity());
                            }
                            // Resetting here makes the next eligible round start again at case 1.
                            counter=0;
                            break;
                        default:
                            counter=0;
                            break;
                    }
                    adTimer.start();
                } else {
                    adTimer.start();
                }
            }

        }.start();
    }

    private void showtapfull(Activity activity) {
        // Passes null options, so the interstitial shows with the library defaults as soon as it
        // is available.
        Tapsell.requestAd(activity, "YOUR_TAPSELL_INTERSTITIAL_ZONE_ID", null, new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(TapsellAd ad) {
                try {
                    ad.show(activity, null);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onNoAdAvailable() {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onExpiring(TapsellAd ad) {

            }
        });
    }

    private void showtapvideo(Activity activity) {
        Tapsell.requestAd(activity, "YOUR_TAPSELL_VIDEO_ZONE_ID", null, new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(TapsellAd ad) {
                TapsellShowOptions options = new TapsellShowOptions();
                // The back button is disabled while the video plays, unlike the interstitial in
                // showtapfull.
                options.setBackDisabled(true);
                try {
                    ad.show(activity, options);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onNoAdAvailable() {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onExpiring(TapsellAd ad) {

            }
        });
    }

    private void showraykafull(Activity activity) {

        // The popup is cached first; the listener set below shows it from onReady once it is
        // loaded.
        Raykaad.cachePopup(activity);

// Set popup listener
        Raykaad.popupSetListener(this, new AdListener() {
            @Override
            public void onRequest() { }

            @Override
            public void onReady() {
                try {
                    Raykaad.showPopup(activity);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) { }

            @Override
            public void onShow() { }

            @Override
            public void onClick() { }

            @Override
            public void onClose() { }
        });

    }
    private void showraykavideo(Activity activity) {
        // Caching starts the load; the video listener shows it when onReady fires and ignores
        // failures.
        Raykaad.cacheVideo(activity);

// Set video listener
        Raykaad.setVideoListener(new VideoAdListener() {
            @Override
            public void onRequest() { }

            @Override
            public void onReady() {
                try {
                    Raykaad.showVideo(activity);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error) { }

            @Override
            public void onStart() { }

            @Override
            public void onClick() { }
        });

    }
    private void showadmob(Activity activity) {

        // A new InterstitialAd is built on each call with the unit id from the user's preferences;
        // it is final so the listener can show it once onAdLoaded fires.
        final InterstitialAd mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(user.getInterstitalid());
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

        });
    }
}
