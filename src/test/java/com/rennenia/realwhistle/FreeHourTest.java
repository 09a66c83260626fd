/*
 * Tests the free-hour flow started by the free-ads button. A finished rewarded ad, or an
 * interstitial load error that is not a network error, is expected to unlock every whistle and
 * frequency button and stamp free_ad_time. A network error, an ad closed without reward, the
 * one-minute throttle or no connection leave everything locked. Each test scripts the next ad load
 * through InterstitialAd or RewardedAd before the tap, then idles the main looper so the ad
 * callbacks run.
 */
package com.rennenia.realwhistle;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.rennenia.realwhistle.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.sound.SoundManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreeHourTest extends AppTest {

    /**
     * Unlocked means five tiles, five frequency buttons, the SOS button, the overlay and ad
     * prompts gone, a free_ad_time stamped within the last minute, and the loading dialog
     * dismissed.
     */
    private static void assertUnlocked(MainActivity activity) {
        assertEquals(5, childrenOf(activity, R.id.whistlesLayout));
        assertEquals(5, childrenOf(activity, R.id.frequencyLayout));
        assertEquals(1, childrenOf(activity, R.id.blowLayout));
        for (int id : new int[]{R.id.freeAdsButton, R.id.overlayLayout, R.id.titleAds}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertTrue(System.currentTimeMillis() - prefs().getLong("free_ad_time", 0) < 60_000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A free_ad_time of 0, the default for an absent key, shows that nothing was stamped.
     */
    private static void assertLocked(MainActivity activity) {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, prefs().getLong("free_ad_time", 0));
        assertEquals(0, childrenOf(activity, R.id.frequencyLayout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.freeAdsButton).getVisibility());
    }

    private static MainActivity tapFreeAds() {
        MainActivity activity = start();
        activity.findViewById(R.id.freeAdsButton).performClick();
        // The ad outcome reaches the activity through the main looper, so idling is needed before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void watchedRewardedAdUnlocksTheFreeHour() {
        RewardedAd.deliverNextLoad();
        assertUnlocked(tapFreeAds());
    }

    @Test
    public void interstitialErrorOtherThanNetworkUnlocks() {
        // As the test name says, a failed load with this code is expected to unlock, unlike the
        // network case below.
        InterstitialAd.failNextLoad(3);
        assertUnlocked(tapFreeAds());
    }

    @Test
    public void networkErrorDropsTheLoaderAndUnlocksNothing() {
        MainActivity activity = start();
        // SOS is started first so the assertion below can check that tapping free ads stops it.
        childOf(activity, R.id.blowLayout, 0).performClick();

        activity.findViewById(R.id.freeAdsButton).performClick();

        assertFalse("SOS is reset", SoundManager.isSoundPlaying(0));
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        // The click is logged under the Analytics tag before any ad outcome arrives.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("PREMIUM_FREE_VIDEO_CLICK"));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the loader is still the latest dialog, so no other dialog opened.
        // assertLocked then expects it dismissed.
        assertEquals(loader, ShadowDialog.getLatestDialog());
        assertLocked(activity);
    }

    @Test
    public void adClosedWithinThreeSecondsWithoutRewardDropsTheLoaderAndUnlocksNothing() {
        // Each round starts a fresh activity but keeps the same preferences, so the second round's
        // zero free_ad_time also shows the first round stamped nothing.
        for (Runnable nextAd : new Runnable[]{InterstitialAd::deliverNextLoad, RewardedAd::deliverNextLoadWithoutReward}) {
            nextAd.run();
            assertLocked(tapFreeAds());
        }
    }

    @Test
    public void adsWithinAMinuteOfTheLastAreUnavailable() {
        // A stamp of now makes canLoadAds see a gap under 60 000 ms, so the unavailable dialog
        // shows instead of an ad.
        prefs().edit().putLong("LAST_TIME_INTERSTITIAL", System.currentTimeMillis()).apply();
        MainActivity activity = tapFreeAds();

        assertEquals(activity.getString(R.string.ads_unavailable),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // An empty log shows the click is not logged when ads are refused.
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
        // The alert being the latest dialog shows that no loader was opened.
        assertEquals(ShadowAlertDialog.getLatestAlertDialog(), ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutNetworkOnlyAMessageShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AppUtils.isNetworkAvailable return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = tapFreeAds();

        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // Not even a loader is created; the toast is the only feedback.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resumeFillsAnActiveHourAndEmptiesALapsedOne() {
        ActivityController<MainActivity> controller = launchInFreeHour();
        MainActivity activity = controller.get();
        assertEquals(5, childrenOf(activity, R.id.frequencyLayout));
        assertEquals(1, childrenOf(activity, R.id.blowLayout));

        // Two hours back puts the stamp past the hour, so the next resume should empty the
        // frequency buttons.
        prefs().edit().putLong("free_ad_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)).apply();
        // Pausing and resuming runs onResume again, which reads free_ad_time anew.
        controller.pause().resume();

        assertEquals(0, childrenOf(activity, R.id.frequencyLayout));
    }
}
