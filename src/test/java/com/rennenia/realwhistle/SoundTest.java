/*
 * Tests sound playback through MainActivity's buttons and through SoundManager directly. Sound 0
 * is SOS, which loops; the first whistle tile plays 5; and the frequency buttons play 1 to 4.
 * Every sound lasts 2000 ms because of AppTest's media provider, so idling past that ends a
 * one-shot sound. Colours and backgrounds change from sound threads, which is why settles is used
 * to wait for them.
 */
package com.rennenia.realwhistle;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.rennenia.realwhistle.activities.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.sound.SoundButton;
import app.sound.SoundManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SoundTest extends AppTest {

    private static SoundButton sosButton(MainActivity activity) {
        return (SoundButton) childOf(activity, R.id.blowLayout, 0);
    }

    private static int backgroundOf(View view) {
        // The comparison is by the drawable resource the background was inflated from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startLoadsTheSevenSounds() {
        start();
        for (int i = 0; i < 7; i++) {
            assertFalse(SoundManager.isSoundPlaying(i));
        }
    }

    @Test
    public void tileStopsOtherSoundsPlaysOnceAndShowsRedWhilePlaying() throws Exception {
        MainActivity activity = launchInFreeHour().get();
        View tile = childOf(activity, R.id.whistlesLayout, 0);
        // SOS is started first, so the tile tap can be seen to stop it.
        sosButton(activity).performClick();

        tile.performClick();

        assertFalse(SoundManager.isSoundPlaying(0));
        assertTrue(SoundManager.isSoundPlaying(5));
        assertNotNull(tile.getAnimation());
        assertEquals(R.drawable.black_button_red, backgroundOf(tile));
        // 2100 ms passes the 2000 ms length, so the tile's one-shot sound completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(SoundManager.isSoundPlaying(5));
        assertTrue(settles(() -> backgroundOf(tile) == R.drawable.black_button));
    }

    @Test
    public void sosLoopsInYellowUntilTappedAgain() throws Exception {
        MainActivity activity = start();
        SoundButton sos = sosButton(activity);

        sos.performClick();
        // 5000 ms is more than twice the 2000 ms length, so a sound still playing shows it loops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(SoundManager.isSoundPlaying(0));
        assertTrue(settles(() -> sos.getCurrentTextColor() == Color.YELLOW));

        sos.performClick();
        assertFalse(SoundManager.isSoundPlaying(0));
        assertTrue(settles(() -> sos.getCurrentTextColor() == Color.WHITE));
    }

    @Test
    public void frequencyButtonsPlayTheirSoundsWithSmallerUnits() {
        LinearLayout frequency = launchInFreeHour().get().findViewById(R.id.frequencyLayout);
        // These are parallel arrays by button position: label text, sound id, and the index where
        // the 0.7 size span starts, with -1 meaning no span. For example, 17k shrinks from index
        // 2, only the k.
        String[] labels = {"2,5k", "6k", "SOS", "17k", "19k"};
        int[] sounds = {1, 2, 0, 3, 4};
        int[] smallFrom = {1, 1, -1, 2, 2};

        assertEquals(5, frequency.getChildCount());
        for (int i = 0; i < 5; i++) {
            SoundButton button = (SoundButton) frequency.getChildAt(i);
            Spanned label = (Spanned) button.getText();
            assertEquals(labels[i], label.toString());
            RelativeSizeSpan[] small = label.getSpans(0, label.length(), RelativeSizeSpan.class);
            // Exactly one RelativeSizeSpan is expected when smallFrom is set, and none for SOS.
            assertEquals(smallFrom[i] < 0 ? 0 : 1, small.length);
            if (small.length > 0) {
                assertEquals(smallFrom[i], label.getSpanStart(small[0]));
                assertEquals(0.7f, small[0].getSizeChange(), 0f);
            }
            button.performClick();
            // The clicks run back to back without idling, so each button's sound must be playing
            // at once.
            assertTrue(labels[i], SoundManager.isSoundPlaying(sounds[i]));
        }
    }

    @Test
    public void leavingTheScreenStopsSos() {
        ActivityController<MainActivity> controller = launch();
        sosButton(controller.get()).performClick();

        // Pausing then stopping runs onStop, which is expected to stop the looping SOS.
        controller.pause().stop();

        assertFalse(SoundManager.isSoundPlaying(0));
    }

    @Test
    public void toggleStopsAPlayingLoopButLeavesAOneShotRunning() {
        MainActivity activity = start();
        // As the test name shows, the last argument marks a loop. A second toggle leaves the
        // one-shot sound 1 playing but stops the looping sound 0.
        SoundManager.toggleSound(activity, 1, false);
        SoundManager.toggleSound(activity, 1, false);
        assertTrue(SoundManager.isSoundPlaying(1));

        SoundManager.toggleSound(activity, 0, true);
        SoundManager.toggleSound(activity, 0, true);
        assertFalse(SoundManager.isSoundPlaying(0));
    }
}
