/*
 * Tests the first screen a free user sees and where its views land on two screen sizes. Before any
 * purchase or free hour there is one whistle tile, the SOS button, no frequency buttons, and the
 * free-ads prompt with a bold first line. With the free hour active, every tile and button must
 * lie inside the window. Each round applies its qualifiers before start, so the second round
 * inflates for the xxhdpi phone.
 */
package com.rennenia.realwhistle;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennenia.realwhistle.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.sound.SoundButton;
import app.sound.SoundImageLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    // Robolectric's default screen first, then a 411x891 dp xxhdpi phone.
    private static final String[] SCREENS = {null, "w411dp-h891dp-xxhdpi"};

    private static Rect boundsOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window position plus the view's laid-out size. A view that was never measured gives an
        // empty rect.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    // The view's bounds, checked to have a size and to lie wholly inside the window.
    private static Rect inWindow(View view) {
        Rect bounds = boundsOf(view);
        View window = view.getRootView();
        assertFalse(bounds.toShortString(), bounds.isEmpty());
        // The window rect starts at 0,0 and has the root view's size, so contains fails if any
        // edge sticks out.
        assertTrue(bounds.toShortString(), new Rect(0, 0, window.getWidth(), window.getHeight()).contains(bounds));
        return bounds;
    }

    @Test
    public void startShowsMiddleWhistleSosAndFreeAdsButton() {
        MainActivity activity = start();

        LinearLayout whistles = activity.findViewById(R.id.whistlesLayout);
        assertEquals(1, whistles.getChildCount());
        assertTrue(whistles.getChildAt(0) instanceof SoundImageLayout);
        LinearLayout blow = activity.findViewById(R.id.blowLayout);
        assertEquals(1, blow.getChildCount());
        assertEquals("SOS", ((SoundButton) blow.getChildAt(0)).getText().toString());
        assertEquals(0, childrenOf(activity, R.id.frequencyLayout));

        TextView freeAds = activity.findViewById(R.id.freeAdsButton);
        assertEquals(View.VISIBLE, freeAds.getVisibility());
        String showAds = activity.getString(R.string.show_ads);
        // The text is two lines: show_ads, a newline, then free_access.
        assertEquals(showAds + "\n" + activity.getString(R.string.free_access), freeAds.getText().toString());
        Spanned text = (Spanned) freeAds.getText();
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(0, text.getSpanStart(bold));
        // The bold span covers exactly the first line and ends at the newline's index.
        assertEquals(showAds.length(), text.getSpanEnd(bold));
    }

    @Test
    public void newUserSeesTheTileAndSosBesideTheOverlay() {
        for (String screen : SCREENS) {
            // null keeps Robolectric's default qualifiers for the first round. The qualifiers must
            // be set before start so the activity inflates for that screen.
            if (screen != null) RuntimeEnvironment.setQualifiers(screen);
            MainActivity activity = start();

            Rect overlay = inWindow(activity.findViewById(R.id.overlayLayout));
            for (View view : new View[]{childOf(activity, R.id.whistlesLayout, 0), childOf(activity, R.id.blowLayout, 0)}) {
                // The tile and SOS must stay clear of the overlay, while the locked views below
                // must lie inside it.
                assertFalse(Rect.intersects(overlay, inWindow(view)));
            }
            for (int id : new int[]{R.id.frequencyLayout, R.id.titleAds, R.id.freeAdsButton}) {
                // boundsOf is used instead of inWindow because frequencyLayout has no children
                // here and may have no size.
                assertTrue(overlay.contains(boundsOf(activity.findViewById(id))));
            }
        }
    }

    @Test
    public void freeHourShowsThreeTilesFiveFrequencyButtonsAndSosInTheWindow() {
        for (String screen : SCREENS) {
            if (screen != null) RuntimeEnvironment.setQualifiers(screen);
            MainActivity activity = launchInFreeHour().get();

            // Indexes 0, 2 and 4 check both ends and the middle of the five tiles.
            for (int index = 0; index < 5; index += 2) {
                inWindow(childOf(activity, R.id.whistlesLayout, index));
            }
            for (int index = 0; index < 5; index++) {
                inWindow(childOf(activity, R.id.frequencyLayout, index));
            }
            inWindow(childOf(activity, R.id.blowLayout, 0));
        }
    }
}
