package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point. There is no ad server here, so there is nothing to set
 * up; loads answer through the ad classes.
 */
public class MobileAds {
    /**
     * Ignored, though the SDK applies it.
     */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    public static void initialize(Context context) {
    }
}
