/*
 * Robolectric tests of App's timed interstitial rotation: each 135-second round shows at most one
 * ad on App's current activity, in the cycle AdMob, Tapsell interstitial, Raykaad popup, Tapsell
 * video, Raykaad video. setUp gives App a plain activity, and round() advances the main looper so
 * App's timer and the posted load answers run, then keeps only the log lines that start with show.
 */
package com.belledor.iranichess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.belledor.iranichess.utils.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String ADMOB = "AdMob: show interstitial " + ADMOB_ID;
    private static final String TAPSELL = "Tapsell: show YOUR_TAPSELL_INTERSTITIAL_ZONE_ID backDisabled false";

    private App app;
    private Activity activity;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.setCurrentActivity(activity);
    }

    /**
     * Uses the same file and keys that SharedPreferencesManager reads; commit writes
     * synchronously, so the next round sees the value.
     */
    private void storeUser(boolean premium, String interstitialId) {
        app.getSharedPreferences(SharedPreferencesManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(SharedPreferencesManager.KEY_PREMIUM, premium)
                .putString(SharedPreferencesManager.KEY_INTERSTITIAL_ID, interstitialId).commit();
    }

    /** Runs one 135 s round and returns the ads it showed. */
    private List<String> round() {
        ShadowLog.clear();
        // The rotation test gets exactly one ad per 135 s, so this length must match App's
        // interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(135));
        return ShadowLog.getLogs().stream().filter(item -> item.msg.startsWith("show"))
                .map(item -> item.tag + ": " + item.msg).collect(Collectors.toList());
    }

    @Test
    public void roundsRotateThroughTheNetworks() {
        storeUser(false, ADMOB_ID);

        assertEquals(List.of(ADMOB), round());
        assertEquals(List.of(TAPSELL), round());
        assertEquals(List.of("Raykaad: show popup"), round());
        assertEquals(List.of("Tapsell: show YOUR_TAPSELL_VIDEO_ZONE_ID backDisabled true"), round());
        assertEquals(List.of("Raykaad: show video"), round());
        // The sixth round is AdMob again, so the cycle is five ads long.
        assertEquals(List.of(ADMOB), round());
    }

    @Test
    public void shortAdMobIdSkipsTheAdButCountsTheRound() {
        storeUser(false, "short");

        // A short id shows nothing, yet the next round is Tapsell, so the AdMob slot is still used
        // up.
        assertEquals(List.of(), round());
        assertEquals(List.of(TAPSELL), round());
    }

    @Test
    public void premiumOrNoActivityShowsNothingAndHoldsTheRotation() {
        storeUser(true, ADMOB_ID);
        assertEquals(List.of(), round());

        storeUser(false, ADMOB_ID);
        app.setCurrentActivity(null);
        assertEquals(List.of(), round());

        app.setCurrentActivity(activity);
        // Premium and a missing activity each show nothing without advancing the cycle, so the
        // next ad is still AdMob.
        assertEquals(List.of(ADMOB), round());
    }
}
