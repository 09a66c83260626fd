package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the ad SDK's rewarded ad. There is no ad server: a load fails with the network
 * error, unless a test's own call makes the next load deliver an ad, with or without the reward.
 */
public class RewardedAd {
    private static boolean deliverNext;
    private static boolean rewardNext = true;
    private FullScreenContentCallback callback;

    public static void deliverNextLoad() {
        deliverNext = true;
    }

    public static void deliverNextLoadWithoutReward() {
        deliverNext = true;
        rewardNext = false;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        loadCallback.answerLater(deliverNext ? new RewardedAd() : null, AdRequest.ERROR_CODE_NETWORK_ERROR);
        deliverNext = false;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Shown, then the reward unless a test skipped it, then dismissed.
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // Throws a NullPointerException without a callback set; the SDK shows without one.
        callback.onAdShowedFullScreenContent();
        if (rewardNext)
            rewardListener.onUserEarnedReward(new RewardItem());
        // Reset only on show, so the skip waits for the next shown ad.
        rewardNext = true;
        callback.onAdDismissedFullScreenContent();
    }
}
