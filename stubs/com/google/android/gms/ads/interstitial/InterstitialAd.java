package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the ad SDK's interstitial ad. There is no ad server: a load fails with the network
 * error, unless a test's own call makes the next load deliver an ad or fail with another code.
 */
public class InterstitialAd {
    private static boolean deliverNext;
    private static int nextErrorCode = AdRequest.ERROR_CODE_NETWORK_ERROR;
    private FullScreenContentCallback callback;

    public static void deliverNextLoad() {
        deliverNext = true;
    }

    public static void failNextLoad(int errorCode) {
        nextErrorCode = errorCode;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        loadCallback.answerLater(deliverNext ? new InterstitialAd() : null, nextErrorCode);
        // The test switches cover one load only.
        deliverNext = false;
        nextErrorCode = AdRequest.ERROR_CODE_NETWORK_ERROR;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Shown, then dismissed at once.
    public void show(Activity activity) {
        // Throws a NullPointerException without a callback set; the SDK shows without one.
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
