/*
 * Tests the menu actions of MainActivity: the About dialog and its mail button, the rate-us prompt
 * and its timing rules, sharing, the other-apps and Facebook links, and confirm-on-back. Started
 * activities are read from Robolectric's record of intents. Dialog buttons are pressed on the
 * latest alert dialog and then the main looper is idled, so queued work and broadcasts run.
 * Preferences persist across launches within one test, and the rate-us rules depend on that.
 */
package com.rennenia.realwhistle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rennenia.realwhistle.activities.AboutDialog;
import com.rennenia.realwhistle.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {

    private static Intent started(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the intents in the order they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling delivers the broadcasts a button sends, such as the rate-us ones, before the test
        // reads preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startEnteredHoursAgo(int hours) {
        // The first-enter time is moved back by the given hours before launch. The prompt is
        // expected at 21 hours and not at 19.
        prefs().edit().putLong("APP_FIRST_ENTER_TIME", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)).apply();
        return start();
    }

    @Test
    public void aboutShowsVersionSendsMailAndCloses() {
        MainActivity activity = start();
        activity.findViewById(R.id.about).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0.1", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        about.findViewById(R.id.about_email_exa).performClick();
        // Mail goes through a chooser, so the mail intent is the one wrapped in EXTRA_INTENT.
        Intent mail = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{activity.getString(R.string.mail_addr)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The body ends with lines for the app, the OS release and the device model, each after a
        // newline.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\nApp: Whistle v.1.0\nVersion: " + Build.VERSION.RELEASE + "\nModel: " + Build.MODEL));

        about.findViewById(R.id.about_us_close).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void aboutOpensNothingWhileRateUsIsBusy() {
        MainActivity activity = start();
        View rateUs = activity.findViewById(R.id.rateUs);
        // The view is GONE, yet performClick still runs its listener, because performClick ignores
        // visibility.
        assertEquals(View.GONE, rateUs.getVisibility());
        rateUs.performClick();
        AlertDialog rateDialog = ShadowAlertDialog.getLatestAlertDialog();

        activity.findViewById(R.id.about).performClick();
        // While the rate-us dialog is up, About opens nothing new.
        assertSame(rateDialog, ShadowDialog.getLatestDialog());

        // Cancelling ends the busy state, after which About opens normally.
        press(AlertDialog.BUTTON_NEGATIVE);
        activity.findViewById(R.id.about).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
    }

    @Test
    public void rateUsPromptsAfterTwentyHoursAndRatingOpensTheStore() {
        MainActivity activity = startEnteredHoursAgo(21);
        assertEquals(activity.getString(R.string.rate_us_question),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        press(AlertDialog.BUTTON_POSITIVE);

        // Rate leaves RATE_US_CANCELED false, which is the value isRateUsDone treats as done.
        assertFalse(prefs().getBoolean("RATE_US_CANCELED", true));
        Intent store = started(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.rennenia.realwhistle", store.getDataString());
    }

    @Test
    public void rateUsPromptRules() {
        startEnteredHoursAgo(19);
        // Below the threshold, no dialog is created at all.
        assertNull("not before 20 hours", ShadowAlertDialog.getLatestAlertDialog());

        startEnteredHoursAgo(21);
        press(AlertDialog.BUTTON_NEGATIVE);
        // Later, the negative button, leaves the flag at true, as if the user had never been
        // asked.
        assertTrue("later leaves it unrated", prefs().getBoolean("RATE_US_CANCELED", true));
        // reset clears Robolectric's record of the latest alert dialog, so the next assertion sees
        // only new dialogs.
        ShadowAlertDialog.reset();
        start();
        assertNull("only once", ShadowAlertDialog.getLatestAlertDialog());

        // Removing RATE_US_SHOWN lets the prompt appear once more, so that the neutral button can
        // be pressed.
        prefs().edit().remove("RATE_US_SHOWN").apply();
        start();
        press(AlertDialog.BUTTON_NEUTRAL);
        // Even with RATE_US_SHOWN removed again, a low rating is expected to keep the prompt away.
        prefs().edit().remove("RATE_US_SHOWN").apply();
        ShadowAlertDialog.reset();
        start();
        assertNull("never after a rating, even a low one", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareAndLinksStartTheirIntents() {
        MainActivity activity = start();

        activity.findViewById(R.id.share).performClick();
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The app name resolves to Whistle here, followed by a space and the store link.
        assertEquals("Whistle https://play.google.com/store/apps/details?id=com.rennenia.realwhistle",
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.otherApps).performClick();
        assertEquals(activity.getString(R.string.other_apps_link), started(activity).getDataString());
        activity.findViewById(R.id.facebook).performClick();
        Intent facebook = started(activity);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(activity.getString(R.string.facebook_link), facebook.getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start();

        // In the first round, No dismisses the dialog and the activity keeps running.
        activity.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_question),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
