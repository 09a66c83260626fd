package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's load callback. There is no ad server here: the ad classes decide the
 * answer, and it comes later on the main looper, as the SDK's does.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Delivers the ad when there is one, else fails with the error code.
     */
    public final void answerLater(final AdT ad, final int errorCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    onAdLoaded(ad);
                } else {
                    onAdFailedToLoad(new LoadAdError(errorCode));
                }
            }
        });
    }
}
