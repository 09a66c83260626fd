/*
 * Static helpers shared by the app's screens. They give access to the default shared preferences,
 * which hold the premium and rate-us flags, plus a connectivity check, a no-network toast and the
 * screen width.
 */
package com.rennenia.applib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.rennenia.realwhistle.R;

public class AppUtils {

    /**
     * Written by BaseActivity.onPremiumActivated once the purchase went through.
     */
    public static final String PREMIUM_KEY = "IS_PREMIUM";

    // SoundManager.toggleSound plays only while this holds.
    public static boolean soundEnabled = true;

    /**
     * Every helper here and BaseActivity read and write this one default file, so a key written in
     * one place is visible in the others.
     */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isPremium(Context context) {
        return getPreferences(context).getBoolean(PREMIUM_KEY, false);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that exists but is not
        // connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showNoNetworkMessage(Context context) {
        Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
    }

    /**
     * RateUsReceiver clears RATE_US_CANCELED when the user rates or rates low; unset means not
     * rated yet.
     */
    public static boolean isRateUsDone(Context context) {
        return !getPreferences(context).getBoolean("RATE_US_CANCELED", true);
    }

    /**
     * The screen's width in pixels.
     */
    public static int getScreenSize(Activity activity) {
        // The value depends on orientation, because DisplayMetrics reports the width of the
        // current configuration.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
