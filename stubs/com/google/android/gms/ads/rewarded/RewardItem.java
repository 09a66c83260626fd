package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ad SDK's reward; the app reads nothing of it.
 */
public class RewardItem {
}
