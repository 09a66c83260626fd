/*
 * Tests buying premium through the shop button. Billing answers unpaid unless payNextPurchase was
 * called first, so the unpaid case needs no setup. A paid purchase is expected to hide the shop,
 * free-ads button and overlay, show all five whistles and frequency buttons, and drop the ad
 * banner's reserved height. The last test checks that this holds after a restart with an expired
 * free hour.
 */
package com.rennenia.realwhistle;

import android.view.View;

import com.rennenia.applib.utils.AppUtils;
import com.rennenia.realwhistle.activities.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import billing.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PremiumTest extends AppTest {

    private static MainActivity buy() {
        MainActivity activity = start();
        activity.findViewById(R.id.shop).performClick();
        return activity;
    }

    @Test
    public void unpaidPurchaseSaysSoAndChangesNothing() {
        MainActivity activity = buy();

        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isPremium(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shop).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.freeAdsButton).getVisibility());
        assertEquals(1, childrenOf(activity, R.id.whistlesLayout));
        // A positive minimum height means space is still reserved for the ad banner.
        assertTrue(activity.findViewById(R.id.layout_advert).getMinimumHeight() > 0);
    }

    @Test
    public void paidPurchaseUnlocksEverything() {
        // This must come before the click, because purchase reads and clears the flag in one call.
        Billing.payNextPurchase();
        MainActivity activity = buy();

        assertTrue(AppUtils.isPremium(activity));
        for (int id : new int[]{R.id.shop, R.id.freeAdsButton, R.id.overlayLayout}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(5, childrenOf(activity, R.id.whistlesLayout));
        assertEquals(5, childrenOf(activity, R.id.frequencyLayout));
    }

    @Test
    public void premiumRestartAfterTheHourKeepsEverythingUnlocked() {
        Billing.payNextPurchase();
        // finish ends the first activity, but the premium flag stays in preferences for the
        // relaunch.
        buy().finish();
        // A free_ad_time three hours old rules out the free hour, so the unlocks must come from
        // premium alone.
        prefs().edit().putLong("free_ad_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3)).apply();

        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();

        assertEquals(View.GONE, activity.findViewById(R.id.shop).getVisibility());
        assertEquals(0, activity.findViewById(R.id.layout_advert).getMinimumHeight());
        assertEquals(5, childrenOf(activity, R.id.whistlesLayout));
        assertEquals(5, childrenOf(activity, R.id.frequencyLayout));
        // For a free user, a resume with a lapsed hour would empty the frequency buttons; here
        // premium must keep them.
        controller.pause().resume();
        assertEquals(5, childrenOf(activity, R.id.frequencyLayout));
    }
}
