/*
 * An image tile that plays its own sound on tap, alone, and shakes and turns red while the sound
 * lasts. A click first stops every sound and registers this tile as SoundManager's listener. It
 * then starts the sound without looping, flags the activity as playing and runs the shake
 * animation. That animation's thread restores the background once the sound stops.
 */
package app.sound;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callback.PlaybackListener;
import com.rennenia.applib.utils.AppUtils;
import com.rennenia.realwhistle.R;
import com.rennenia.realwhistle.activities.MainActivity;

public class SoundImageLayout extends LinearLayout implements View.OnClickListener, PlaybackListener {

    private Context context;

    private int soundIndex;
    private MainActivity mainActivity;

    public SoundImageLayout(Context context, MainActivity mainActivity, int imageId, int soundIndex, double button_count) {
        super(context);
        this.context = context;
        this.soundIndex = soundIndex;
        this.mainActivity = mainActivity;

        setBackgroundResource(R.drawable.black_button);
        setGravity(Gravity.CENTER);

        ImageView iv = new ImageView(context);
        iv.setImageResource(imageId);
        iv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        this.addView(iv);

        this.setOnClickListener(this);

        // The tile is square, with each side the screen size divided by button_count, truncated to
        // int; e.g. 1080 over 4.5 gives 240.
        this.setLayoutParams(new LayoutParams((int) (AppUtils.getScreenSize(mainActivity) / button_count), (int) (AppUtils.getScreenSize(mainActivity) / button_count)));
    }

    private void playSound() {
        if (context != null) {
            SoundManager.toggleSound(context, soundIndex, false);
        }
    }

    @Override
    public void onPlaybackFinished() {
        mainActivity.setPlaying(false);
    }

    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        // stopAll rewinds players without calling the listener, so the previously registered view
        // is not told its sound ended.
        SoundManager.stopAll(context);
        SoundManager.setListener(this);
        playSound();
        mainActivity.setPlaying(true);
        SoundManager.playShakeAnimation(context, mainActivity, this, soundIndex);
    }

}
