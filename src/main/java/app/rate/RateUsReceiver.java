/*
 * Turns rate-prompt broadcasts into RateCallback calls, chosen by the intent's action string. The
 * rated and low-rate actions both set the RATE_US_CANCELED preference to false in the activity's
 * preferences, then call onRated. The cancel action only calls onCanceled and leaves the
 * preference as it is. Any other action, or a null intent, does nothing.
 */
package app.rate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callback.RateCallback;
import com.rennenia.applib.utils.AppUtils;

public class RateUsReceiver extends BroadcastReceiver {

    private final RateCallback callback;
    private final Activity activity;

    public RateUsReceiver(Activity a, RateCallback c) {
        this.activity = a;
        this.callback = c;
    }


    @Override
    public void onReceive(Context c, Intent intent) {

        if (intent != null) {
            switch (intent.getAction()) {
                case "broadcast_rate_us_rated_clicked": {
                    AppUtils.getPreferences(activity).edit().putBoolean("RATE_US_CANCELED", false).apply();
                    callback.onRated();
                }
                break;
                // A low rating is handled exactly like a full rating.
                case "broadcast_rate_us_low_rate_clicked": {
                    AppUtils.getPreferences(activity).edit().putBoolean("RATE_US_CANCELED", false).apply();
                    callback.onRated();
                }
                break;
                case "broadcast_rate_us_cancel_clicked": {
                    callback.onCanceled();
                }
                break;
            }
        }

    }


}
