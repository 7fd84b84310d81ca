/*
 * Robolectric tests that drive AndroidLauncher through its lifecycle and check what it sets up,
 * through Robolectric shadows and the log lines the ad and analytics classes write. launch() fixes
 * the free memory before each start and returns the controller, so a test can pause, stop or
 * restart later. DeviceConfig and GameProgress are static and outlive a test: resetState returns
 * GameProgress to 0, and each launch rewrites DeviceConfig.
 */
package com.belledor.iranichess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.belledor.iranichess.config.DeviceConfig;
import com.belledor.iranichess.state.GameProgress;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    /**
     * Only these three bits are compared, which masks out any other flags the decor view carries.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @After
    public void resetState() {
        GameProgress.setState(0);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static ActivityController<AndroidLauncher> launch(long availableBytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = availableBytes;
        Context context = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, and the device profile read during them sees this
        // value.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        return Robolectric.buildActivity(AndroidLauncher.class).setup();
    }

    private static AndroidLauncher launch() {
        // 2_000_000_000 bytes must read as 2000 MB, that is, millions of bytes rather than
        // 1,048,576-byte units, which would give 1907.
        return launch(2_000_000_000L).get();
    }

    @Test
    public void launchStartsTheGameUnderTheApp() {
        AndroidLauncher activity = launch();

        assertTrue(activity.getApplication() instanceof App);
        assertSame(activity.mMyApp, activity.getApplication());
        assertSame(activity.game, Gdx.app.getApplicationListener());
        String appId = activity.getString(R.string.facebook_app_id);
        assertEquals(appId, FacebookSdk.getApplicationId());
        assertTrue(FacebookSdk.isInitialized());
        // The first Device log line must be the navigation bar check, so nothing may log under
        // that tag before it.
        assertTrue(logs("Device").get(0).startsWith("hasNavigationBar: "));
    }

    @Test
    public void deviceProfileSetsQualityFromMemoryAndModel() {
        launch(2_000_000_000L);
        assertEquals(2000, DeviceConfig.availableMemoryMb);
        // Whatever SDK level Robolectric runs at is copied here; this line pins it to 35.
        assertEquals(35, DeviceConfig.sdkVersion);
        assertFalse(DeviceConfig.isLowEnd);
        assertEquals(4, DeviceConfig.graphicsQuality);

        launch(100_000_000L);
        assertTrue(DeviceConfig.isLowEnd);
        // 100 MB is under 512, so the device is low-end and quality falls to 2.
        assertEquals(2, DeviceConfig.graphicsQuality);

        ShadowBuild.setModel("MT25i");
        launch(2_000_000_000L);
        // Model MT25i gives 0 even with 2000 MB, so the model check outranks the memory one.
        assertEquals(0, DeviceConfig.graphicsQuality);
    }

    @Test
    public void abVariantIsDrawnOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        // The A/B setup uses the file named after the package, not the user file.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A stale entry shows that the first draw clears the whole file before storing the
        // variant.
        prefs.edit().putString("stale", "x").commit();

        launch();
        int variant = prefs.getInt("ABTest_CurType_Key_UNDO", -1);
        assertTrue(variant == 0 || variant == 1);
        assertEquals(variant, DeviceConfig.abTestVariant);
        assertFalse(prefs.contains("stale"));

        // A stored variant must survive the next launch instead of being redrawn.
        prefs.edit().putInt("ABTest_CurType_Key_UNDO", 1).commit();
        launch();
        assertEquals(1, prefs.getInt("ABTest_CurType_Key_UNDO", -1));
        assertEquals(1, DeviceConfig.abTestVariant);
        // Variant 1 logs version name 1.0_Undo; reduce keeps the last matching line because the
        // first launch logged one too.
        assertEquals("versionName 1.0_Undo", logs("FlurryAgent").stream()
                .filter(msg -> msg.startsWith("versionName")).reduce((a, b) -> b).get());
    }

    @Test
    public void immersiveFlagsComeBackAfterBarsAndFocus() {
        AndroidLauncher activity = launch();
        View decor = activity.getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);

        decor.setSystemUiVisibility(0);
        // Clearing the flags and dispatching the change makes the launcher set them again.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);

        decor.setSystemUiVisibility(0);
        // Losing focus re-applies nothing and stops continuous rendering.
        activity.onWindowFocusChanged(false);
        assertEquals(0, decor.getSystemUiVisibility());
        assertFalse(Gdx.graphics.isContinuousRendering());

        // Regaining focus restores both the flags and continuous rendering.
        activity.onWindowFocusChanged(true);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
        assertTrue(Gdx.graphics.isContinuousRendering());
    }

    @Test
    public void orientationCalls() {
        AndroidLauncher activity = launch();

        // 0 maps to sensor landscape, 1 to sensor portrait, and any other value, here 7, to full
        // sensor.
        activity.setScreenOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        activity.setScreenOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        activity.setScreenOrientation(7);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());

        // The orientation is read from the current configuration at each call: the portrait
        // default gives 1, and after the land qualifier is added it gives 0.
        assertEquals(1, activity.getDisplayOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(0, activity.getDisplayOrientation());
    }

    @Test
    public void interstitialsAreSpacedAndReported() {
        AndroidLauncher activity = launch();
        ShadowLog.clear();

        activity.showInterstitialAd();
        // Two calls in a row show one interstitial, so back-to-back requests are spaced out.
        activity.showInterstitialAd();

        assertEquals(1, logs("DoodleAds").stream().filter("showInterstitial"::equals).count());
        // The shown ad is reported once to Flurry as interstitial_shown.
        assertEquals(1, logs("FlurryAgent").stream().filter(m -> m.startsWith("logEvent interstitial_shown")).count());

        activity.showBanner(true);
        assertTrue(logs("DoodleAds").contains("showBanner true"));
    }

    @Test
    public void rateAppOpensTheStorePage() {
        AndroidLauncher activity = launch();
        activity.rateApp();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page opens through a view intent on the market link for this package.
        assertEquals("market://details?id=com.belledor.iranichess", intent.getDataString());
    }

    @Test
    public void lifecycleTracksSessionAndCurrentActivity() {
        ActivityController<AndroidLauncher> first = launch(2_000_000_000L);
        assertTrue(logs("FlurryAgent").contains("onStartSession YOUR_FLURRY_API_KEY"));
        ActivityController<AndroidLauncher> second = launch(2_000_000_000L);
        App app = second.get().mMyApp;
        assertSame(second.get(), app.getCurrentActivity());

        GameProgress.setState(1);
        ShadowLog.clear();
        first.pause();
        // Pausing the first activity with state 1 logs only session_paused and leaves the second
        // as current, so pausing a non-current activity does not clear it.
        assertEquals(List.of("logEvent session_paused null"), logs("FlurryAgent"));
        assertSame(second.get(), app.getCurrentActivity());

        GameProgress.setState(0);
        ShadowLog.clear();
        second.pause();
        // With state 0 one pause logs paused and then resumed, and pausing the current activity
        // clears it to null.
        assertEquals(List.of("logEvent session_paused null", "logEvent session_resumed null"),
                logs("FlurryAgent"));
        assertNull(app.getCurrentActivity());
        second.stop();
        assertTrue(logs("FlurryAgent").contains("onEndSession"));
        second.start().resume();
        assertSame(second.get(), app.getCurrentActivity());
    }
}
