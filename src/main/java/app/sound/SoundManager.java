/*
 * Holds the app's seven MediaPlayers in a static array indexed 0 to 6, plus one shared
 * PlaybackListener that hears when a sound stops. init must run before any other method, since the
 * others index into the array. toggleSound, stopSound and completion callbacks report to whichever
 * listener was set last, so a newly clicked view takes over notifications. The two animate methods
 * start threads that poll a player's isPlaying and post view changes to the UI thread.
 */
package app.sound;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import app.callback.PlaybackListener;
import com.rennenia.applib.utils.AppUtils;
import com.rennenia.realwhistle.R;

public class SoundManager {


    /**
     * Null until init; every soundIndex passed in must be 0 to 6.
     */
    private static MediaPlayer[] sounds;
    private static PlaybackListener listener;

    /**
     * Players are created only on the first call; later calls just replace the listener.
     */
    @SuppressLint("UseSparseArrays")
    public static void init(Context context, PlaybackListener listener) {
        if (sounds == null) {
            sounds = new MediaPlayer[7];
            sounds[0] = MediaPlayer.create(context, R.raw.gwizd);
            sounds[1] = MediaPlayer.create(context, R.raw._2_75);
            sounds[2] = MediaPlayer.create(context, R.raw._6);
            sounds[3] = MediaPlayer.create(context, R.raw.tone17k);
            sounds[4] = MediaPlayer.create(context, R.raw.tone19k);
            sounds[5] = MediaPlayer.create(context, R.raw.referee_whistle);
            sounds[6] = MediaPlayer.create(context, R.raw.referee_whistle_2);
        }
        SoundManager.listener = listener;
    }

    public static boolean isSoundPlaying(int i) {
        return sounds[i].isPlaying();
    }


    /**
     * Does nothing when AppUtils.soundEnabled is false. A looping sound that is playing is
     * stopped, rewound and reported to the listener. A silent sound starts with the given looping
     * flag. A non-looping sound that is still playing is left alone, so repeated taps do not
     * restart it.
     */
    public static void toggleSound(Context context, int soundIndex, boolean looping) {
        if (!AppUtils.soundEnabled) {
            return;
        }

        if (sounds[soundIndex].isLooping() && sounds[soundIndex].isPlaying()) {
            sounds[soundIndex].pause();
            sounds[soundIndex].seekTo(0);
            if (listener != null) {
                listener.onPlaybackFinished();
            }
        } else if (!sounds[soundIndex].isPlaying()) {
            sounds[soundIndex].setLooping(looping);
            sounds[soundIndex].start();

            // The callback reads the static listener when the sound completes, not when it starts,
            // so it reaches the latest registered view.
            sounds[soundIndex].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (listener != null) {
                        listener.onPlaybackFinished();
                    }
                }
            });
        }
    }


    public static void playShakeAnimation(Context context, final Activity activity, final SoundImageLayout view, final int soundIndex) {

        final Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_animation);
        final Animation zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        // The zoom-out waits 300 ms; the set shares its interpolator across all three animations.
        zoomOutAnimation.setStartOffset(300);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(shakeAnimation);
        as.addAnimation(zoomInAnimation);
        as.addAnimation(zoomOutAnimation);
        view.startAnimation(as);

        view.setBackgroundResource(R.drawable.black_button_red);

        // Polls the player off the UI thread until it stops, then restores the black background on
        // the UI thread and cancels the shake.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Wait until the sound has finished, then restore the background
                while (sounds[soundIndex].isPlaying()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setBackgroundResource(R.drawable.black_button);
                        shakeAnimation.cancel();
                    }
                });
            }
        }).start();

    }


    /**
     * Uses the same polling: while the player runs, the text is set yellow on the UI thread, and
     * white once it stops. If the sound is not playing yet, the loop ends at once and the text
     * turns white.
     */
    public static void animateTextColor(Activity activity, final SoundButton button, final int soundIndex) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                Log.i("1", "1");
                // Highlight the button while the sound is playing
                while (sounds[soundIndex].isPlaying()) {
                    Log.i("1", "2");

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("1", "3");
                            button.setTextColor(Color.YELLOW);
                        }
                    });
                }
                Log.i("1", "4");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        button.setTextColor(Color.WHITE);
                    }
                });


            }
        }).start();
    }

    public static void setListener(PlaybackListener listener) {
        SoundManager.listener = listener;
    }

    /**
     * Pauses and rewinds every playing player but, unlike stopSound, calls no listener.
     */
    public static void stopAll(Context context) {
        for (int i = 0; i < sounds.length; i++) {
            if (sounds[i].isPlaying()) {
                sounds[i].pause();
                sounds[i].seekTo(0);
            }
        }
    }

    public static void stopSound(int soundIndex) {
        if (sounds[soundIndex].isPlaying()) {
            sounds[soundIndex].pause();
            sounds[soundIndex].seekTo(0);
            if (listener != null) {
                listener.onPlaybackFinished();
            }
        }
    }
}
