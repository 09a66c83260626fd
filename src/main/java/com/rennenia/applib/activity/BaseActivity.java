/*
 * A base Activity that app screens extend for shared behaviour: an optional confirm-on-back
 * dialog, a premium purchase recorded in the default shared preferences, a rate-us dialog whose
 * buttons broadcast inside the app, store, share and external links, and a one-minute ad throttle.
 * Subclasses turn on the exit dialog only by overriding both isExitDialogEnabled and isHomeScreen
 * to return true. The premium flag and the LAST_TIME_INTERSTITIAL timestamp live in the same
 * preferences file that AppUtils reads, so a value written here is seen by the helpers there.
 */
package com.rennenia.applib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.rennenia.applib.utils.AppUtils;
import com.rennenia.realwhistle.R;

import billing.Billing;

public class BaseActivity extends Activity {

    private static final String PREMIUM_PRODUCT = "premium";

    /**
     * Subclasses call this from onCreate instead of super.onCreate. The three numbers are not read
     * in this version.
     */
    protected void initActivity(Bundle savedInstanceState, int id, int first, int second) {
        // The framework throws SuperNotCalledException if Activity.onCreate is never reached from
        // the subclass's onCreate, and this call is what reaches it.
        super.onCreate(savedInstanceState);
    }

    /**
     * Both hooks default to false, so back keeps its normal behaviour unless a subclass overrides
     * both.
     */
    protected boolean isExitDialogEnabled() {
        return false;
    }

    protected boolean isHomeScreen() {
        return false;
    }

    /**
     * On the home screen with the exit dialog enabled, back asks before leaving.
     */
    @Override
    public void onBackPressed() {
        // If either hook returns false, the platform's default back handling runs.
        if (!isExitDialogEnabled() || !isHomeScreen()) {
            super.onBackPressed();
            return;
        }
        // Yes finishes the activity. No has a null listener, so it only dismisses the dialog and
        // the activity keeps running.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    protected void onPremiumActivated() {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // AppUtils.isPremium sees true right after.
        AppUtils.getPreferences(this).edit().putBoolean(AppUtils.PREMIUM_KEY, true).apply();
    }

    protected void openShop() {
        // purchase answers at once with a boolean. True records premium; false only shows a toast
        // and leaves the flag as it was.
        if (Billing.purchase(PREMIUM_PRODUCT)) {
            onPremiumActivated();
        } else {
            Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each button sends one broadcast, kept inside this package, for RateUsReceiver.
     */
    protected void showRateUsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.rate_us_question)
                .setPositiveButton(R.string.rate_us_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Rate also opens the store page, after its broadcast is sent. Low
                        // rate and Cancel only broadcast.
                        sendRateUsBroadcast("broadcast_rate_us_rated_clicked");
                        openLink(storeLink());
                    }
                })
                .setNeutralButton(R.string.rate_us_low_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendRateUsBroadcast("broadcast_rate_us_low_rate_clicked");
                    }
                })
                .setNegativeButton(R.string.rate_us_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendRateUsBroadcast("broadcast_rate_us_cancel_clicked");
                    }
                })
                .show();
    }

    private void sendRateUsBroadcast(String action) {
        // setPackage restricts delivery to receivers inside this app, so other apps never get
        // these actions.
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }

    // Rating needs the store, so the network.
    protected boolean isRateUsAvailable() {
        return AppUtils.isNetworkAvailable(this);
    }

    protected void showOtherApps() {
        openLink(getString(R.string.other_apps_link));
    }

    protected void openFacebookPage() {
        openLink(getString(R.string.facebook_link));
    }

    protected void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + storeLink());
        // createChooser wraps the send intent, so the intent that is started carries it under
        // EXTRA_INTENT. The text is the app name, a space and the store link.
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    private String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    private void openLink(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Ads are loaded at most once a minute after LAST_TIME_INTERSTITIAL.
     */
    protected boolean canLoadAds() {
        // A missing timestamp reads as 0, so the gap is huge and ads are allowed. A stamp 30 000
        // ms ago gives 30 000 < 60 000, so this returns false and the caller refuses ads.
        return System.currentTimeMillis() - AppUtils.getPreferences(this).getLong("LAST_TIME_INTERSTITIAL", 0) >= 60 * 1000;
    }

    protected void showAdsUnavailableDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.ads_unavailable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
