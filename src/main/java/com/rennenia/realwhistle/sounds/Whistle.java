/*
 * A tappable whistle that layers a fixed background image under a per-button image and plays one
 * sound through SoundPlayer. A click stops any current sound, makes this view the playback
 * listener, starts its sound, flags the activity as playing and asks SoundPlayer to watch
 * playback. When playback finishes, the activity is unflagged and refreshed. setupButton must run
 * before any click or finish callback, because both use the activity it stores.
 */
package com.rennenia.realwhistle.sounds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennenia.realwhistle.R;
import com.rennenia.realwhistle.activities.MainActivity;

import callbacks.PlaybackListener;

import audio.SoundPlayer;

public class Whistle extends RelativeLayout implements View.OnClickListener, PlaybackListener {

    private ImageView backgroundImage;
    private Context context;
    /**
     * The index passed to SoundPlayer for both play and watchPlayback, which stays 0 until
     * setupButton sets it.
     */
    private int soundIndex;
    private MainActivity activity;

    private void init(Context initialContext) {
        this.context = initialContext;
        backgroundImage = new ImageView(initialContext);
        backgroundImage.setImageResource(R.drawable.black_button);
        backgroundImage.setAdjustViewBounds(false);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Fills the whole layout, so the background and the button image share the same bounds.
        RelativeLayout.LayoutParams backgoundParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        backgroundImage.setLayoutParams(backgoundParams);
        addView(backgroundImage);
        setOnClickListener(this);
    }

    private void playSound() {
        if (context != null) {
            SoundPlayer.play(context, soundIndex, false);
        }
    }

    @Override
    public void onPlaybackFinished() {
        activity.setPlaying(false);
        activity.refreshAfterPlayback();
    }

    /**
     * Each call adds another image view, and bringToFront keeps the newest image above the
     * background added in init.
     */
    public void setupButton(MainActivity activity, int res, int soundId) {
        soundIndex = soundId;
        this.activity = activity;
        ImageView buttonImage = new ImageView(context);
        buttonImage.setImageResource(res);
        buttonImage.setAdjustViewBounds(false);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonImage.setLayoutParams(buttonParams);
        addView(buttonImage);
        setOnClickListener(this);
        buttonImage.bringToFront();
    }

    public Whistle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageView getBackgroundImage() {
        return backgroundImage;
    }

    @Override
    public void onClick(View v) {
        if (context != null) {
            // Any current sound is stopped before the listener is switched to this view and the
            // new sound starts.
            SoundPlayer.stop(context);
            SoundPlayer.setListener(this);
            playSound();
            activity.setPlaying(true);
            SoundPlayer.watchPlayback(context, activity, this, soundIndex);
            // Writes show_hand as false into the activity's private preferences on every click,
            // not just the first.
            activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("show_hand", false).apply();
        }
    }

}
