/*
 * Hosts the chess game on Android. onCreate starts analytics and an A/B test choice, measures the
 * device to pick an anti-aliasing level, hands a ChessGame built with this activity to initialize,
 * and turns on sticky immersive mode. The activity also serves as the game's PlatformCallbacks,
 * handling banner and throttled interstitial ads, rating and orientation. Lifecycle methods keep
 * the App's current-activity reference on this activity only while it is resumed, pair Flurry
 * sessions with onStart and onStop, and pass window focus to FocusNotifier. onCreate must run
 * first, because onPause and onResume use mMyApp, which is assigned as its last step.
 */
package com.belledor.iranichess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.belledor.iranichess.config.DeviceConfig;
import com.belledor.iranichess.events.FocusNotifier;
import com.belledor.iranichess.state.GameProgress;
import com.belledor.iranichess.helpers.AnalyticsHelper;
import com.belledor.iranichess.helpers.RandomProvider;
import com.doodlemobile.helper.DDHelper;
import com.doodlemobile.helper.DoodleAds;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;

import java.lang.reflect.Method;
import java.util.Map;

public class AndroidLauncher extends BaseGameActivity
        implements PlatformCallbacks {



    /**
     * Set at the end of onCreate from the application context; clearReferences and onResume use it
     * to publish or withdraw this activity as the current one.
     */
    protected App mMyApp;
    protected ChessGame game;

    /**
     * Starts at 0, so the first interstitial request always passes the 2000 ms gap check in
     * showInterstitialAd.
     */
    private long lastInterstitialTime;
    private void clearReferences() {
        // The App's reference is cleared only when it still points at this activity, so an
        // activity that registered itself since then keeps its registration.
        Activity currActivity = mMyApp.getCurrentActivity();

        if (this.equals(currActivity))
            mMyApp.setCurrentActivity(null);


    }

    private void configureDevice() {

        // Uses the 0 landscape / 1 portrait encoding returned by getDisplayOrientation.
        DeviceConfig.orientation = getDisplayOrientation();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        DeviceConfig.screenWidth = displaymetrics.widthPixels;
        DeviceConfig.screenHeight= displaymetrics.heightPixels;

        DeviceConfig.deviceModel = android.os.Build.MODEL;

        // graphicsQuality later becomes config.numSamples in onCreate, so it is a multisample
        // count: 0 for this one model, 4 for the rest.
        if("MT25i".equals(DeviceConfig.deviceModel))
            DeviceConfig.graphicsQuality = 0;
        else
            DeviceConfig.graphicsQuality = 4;


        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // availMem is in bytes and is divided by 1,000,000, not 1,048,576, then truncated; for
        // example 1,500,000,000 bytes gives 1500.
        DeviceConfig.availableMemoryMb = (int)(mi.availMem / 1000000F);
        DeviceConfig.sdkVersion = Build.VERSION.SDK_INT;

        // isLowEnd is read right after this call, so detectPerformance must run after all the
        // fields above are filled in.
        DeviceConfig.detectPerformance();
        Log.d("Configuration", "device poor? " + DeviceConfig.isLowEnd);
        // low-end devices get a reduced quality level
        if(DeviceConfig.isLowEnd && DeviceConfig.graphicsQuality == 4)
            DeviceConfig.graphicsQuality = 2;
    }

    @SuppressLint("NewApi")
    private void enableImmersiveMode() {

        // API level 19 is where SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists; older devices keep the
        // default system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            View.OnSystemUiVisibilityChangeListener systemUiVisibilityChangeListener = new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int i) {
                    // When the fullscreen bit is cleared, the system bars have come back, so the
                    // flags are applied again to hide them.
                    if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        applyImmersiveFlags();
                    }
                }
            };
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(systemUiVisibilityChangeListener);

            applyImmersiveFlags();
        }

    }

    @SuppressLint("NewApi")
    private void applyImmersiveFlags() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Value 0 locks to landscape with sensor flipping, 1 to portrait with sensor flipping, and any
     * other value lets the sensor choose freely.
     */
    @Override
    public void setScreenOrientation(int value) {

        // auto-rotate
        if (value == 0)
            setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else if(value == 1 )
            setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_FULL_SENSOR);

    }

    /**
     * Works out whether the device shows an on-screen navigation bar, but the result is only
     * written to the log, not stored or returned.
     */
    public void detectNavigationBar(Context context) {
        Resources resources = context.getResources();
        boolean hasNavBar =  false;

        // The framework bool resource gives the default; if it cannot be found the id is 0 and the
        // flag stays false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        // qemu.hw.mainkeys overrides the resource setting
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties is a hidden class, so reflection reaches it; if any step throws,
            // the resource-based answer stands.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" means hardware keys are present, so no bar is shown; "0" forces a bar; any other
            // value keeps the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {

        }

        Log.i("Device", "hasNavigationBar: " + hasNavBar);
    }

    @Override
    public void showBanner(boolean show) {
        try {
            // Any exception from the ad library is swallowed, so a banner failure never reaches
            // the game.
            DoodleAds.showBanner(show);
        } catch (Exception e) {}
    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initFlurry runs first so DeviceConfig.abTestVariant and the Flurry version name are set
        // before anything else logs.
        initFlurry();

        // Must come before the configuration is built, because numSamples below reads
        // graphicsQuality set here.
        configureDevice();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        config.numSamples = DeviceConfig.graphicsQuality;


        game = new ChessGame(this);
        initialize(game, config);

        detectNavigationBar(this);

        enableImmersiveMode();

        // Routes every analytics event from the game to Flurry; logging errors are printed rather
        // than thrown.
        AnalyticsHelper.setEventListener(new AnalyticsHelper.EventListener() {
            @Override
            public void onEvent(String eventName, Map<String, String> values) {
                try {
                    FlurryAgent.logEvent(eventName, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Facebook initialization and app activation are skipped at API 15 and below, and any
        // exception they throw is ignored.
        if (Build.VERSION.SDK_INT > 15){
            try{
                FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
                FacebookSdk.sdkInitialize(getApplicationContext());
                AppEventsLogger.activateApp(this);
            } catch (Exception e){}
        }

        mMyApp=(App)this.getApplicationContext();
    }

    @Override
    public void onDestroy() {
        clearReferences();
        super.onDestroy();
        // Ends the whole process after the activity is destroyed, so static state such as
        // DeviceConfig starts fresh on the next launch.
        System.exit(0);
    }



    @Override
    public void onPause() {
        clearReferences();
        Log.i("AndroidLauncher", "onPause()");
        super.onPause();
        // Tracking is paused on every pause and resumed at once when GameProgress reports state 0,
        // so only other states leave it paused.
        SessionTracker.pauseTracking(this);

        if (GameProgress.getState() == 0) {
            SessionTracker.resumeTracking(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity so App's ad timer can show ads into it; onPause removes it
        // again.
        mMyApp.setCurrentActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus)
            applyImmersiveFlags();

        FocusNotifier.onFocusChanged(hasFocus);

        Log.i("onFucusChanged", hasFocus + "");
    }

    /**
     * Returns the stored A/B group, 0 or 1, choosing and saving one when the key is absent.
     */
    protected int getAbTestVariant() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // assign a random A/B test group on first launch
        if(!prefs.contains("ABTest_CurType_Key_UNDO")) {
            // Clears every entry in the package-named preferences file before writing the group,
            // so any earlier values in that file are lost on first launch.
            prefs.edit().clear().commit();

            // Each group is picked with equal odds; commit writes synchronously, so the group is
            // fixed before the return reads it.
            if(RandomProvider.getInstance().nextInt(2) == 0)
                prefs.edit().putInt("ABTest_CurType_Key_UNDO", 0).commit();
            else
                prefs.edit().putInt("ABTest_CurType_Key_UNDO", 1).commit();
        }

        return prefs.getInt("ABTest_CurType_Key_UNDO", 0);
    }

    protected void initFlurry() {
        try {
        int variant = getAbTestVariant();
        String version = "Unkown";

        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Group 1 is tagged in analytics by suffixing the version name, so a name V is reported as
        // V_Undo.
        FlurryAgent.setVersionName(version + ((variant == 1)? "_Undo" : ""));

        DeviceConfig.abTestVariant = variant ;

        new FlurryAgent.Builder()
                .withLogEnabled(false)
                .build(this, "YOUR_FLURRY_API_KEY");
        } catch (Exception e) {}
    }

    @Override
    public void showInterstitialAd() {

        try {
            // Requests closer than 2000 ms to the last shown one are ignored: a call at t shows,
            // t+1500 is dropped, t+2000 shows. The time is stored before showing, so a show that
            // throws still counts.
            if(System.currentTimeMillis() - lastInterstitialTime >= 2000) {
                lastInterstitialTime = System.currentTimeMillis();
                DoodleAds.showInterstitial();
                AnalyticsHelper.onInterstitialShown();
            }
        } catch (Exception e) {}
    }

    @Override
    public void rateApp() {
        DDHelper.rating(this);
    }

    @Override
    public int getDisplayOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        // A square display counts as landscape (0), since equality passes the test.
        return display.getWidth() >= display.getHeight() ? 0 : 1;
    }
}
