package com.rennenia.realwhistle;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennenia.realwhistle.activities.MainActivity;

import org.junit.Test;

import app.sound.SoundButton;
import app.sound.SoundImageLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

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
        assertEquals(showAds + "\n" + activity.getString(R.string.free_access), freeAds.getText().toString());
        Spanned text = (Spanned) freeAds.getText();
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(0, text.getSpanStart(bold));
        assertEquals(showAds.length(), text.getSpanEnd(bold));
    }
}
