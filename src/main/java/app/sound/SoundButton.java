/*
 * A text button that toggles one SoundManager sound on tap and tints its label yellow while that
 * sound plays. A click flags the activity as playing and makes this button SoundManager's
 * listener. It then toggles the sound and starts the color watcher, which must come after the
 * sound starts so the watcher sees it playing. onPlaybackFinished clears the flag.
 */
package app.sound;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.callback.PlaybackListener;
import com.rennenia.applib.utils.AppUtils;
import com.rennenia.realwhistle.R;
import com.rennenia.realwhistle.activities.MainActivity;

public class SoundButton extends Button implements View.OnClickListener, PlaybackListener {

    private Context context;
    private int soundIndex;
    private MainActivity mainActivity;
    private boolean looping = false;


    /**
     * The button is square, with each side a sixth of AppUtils.getScreenSize.
     */
    public SoundButton(Context context, MainActivity mainActivity, int soundIndex, String description) {
        super(context);
        this.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.getScreenSize(mainActivity) / 6, AppUtils.getScreenSize(mainActivity) / 6));
        setup(context, mainActivity, soundIndex, description);
    }

    /**
     * Each side is a sixth of the screen size with smallerSize, else a fifth; looping turns the
     * button into a start/stop switch.
     */
    public SoundButton(Context context, MainActivity mainActivity, int soundIndex, String description, boolean looping, boolean smallerSize) {
        super(context);
        setup(context, mainActivity, soundIndex, description);
        this.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.getScreenSize(mainActivity) / (smallerSize ? 6 : 5), AppUtils.getScreenSize(mainActivity) / (smallerSize ? 6 : 5)));
        this.looping = looping;
    }


    private void setup(Context context, MainActivity mainActivity, int soundIndex, String description) {

        this.context = context;
        this.soundIndex = soundIndex;
        this.mainActivity = mainActivity;

        this.setTextColor(Color.WHITE);
        this.setBackgroundResource(R.drawable.button);

        if (description != null) {
            SpannableString descriptionSpannable = new SpannableString(description);
            String splitString = ",";
            // Uses a comma as the separator, else 'k'; with neither, indexOf gives -1 and no span
            // is set.
            if (!description.contains(splitString)) {
                splitString = "k";
            }
            int splitIndex = description.indexOf(splitString);
            // Text from the separator on is drawn at 70%: '19kHz' splits at index 2, so 'kHz' is
            // shrunk.
            if (splitIndex > 0) {
                descriptionSpannable.setSpan(new RelativeSizeSpan(0.7f), splitIndex, descriptionSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            this.setText(descriptionSpannable);
        }

        setTextSize(scaleTextSize(11f, context));

        this.setOnClickListener(this);
    }


    private void playSound() {
        if (context != null) {
            SoundManager.toggleSound(context, soundIndex, looping);
        }
    }

    @Override
    public void onPlaybackFinished() {
        mainActivity.setPlaying(false);
    }

    /**
     * Scales by densityDpi/160, capped at 2: at 480 dpi, 11 becomes 22; at 240 dpi, it becomes
     * 16.5.
     */
    public float scaleTextSize(float textSize, Context context) {
        float s = (context.getResources().getDisplayMetrics().densityDpi / 160f);
        if (s > 2f) {
            s = 2f;
        }
        textSize *= s;
        return textSize;
    }


    /**
     * Stops the sound, which tells the listener, then runs the color watcher, which finds nothing
     * playing and sets the text back to white.
     */
    public void refresh() {
        SoundManager.stopSound(soundIndex);
        SoundManager.animateTextColor(mainActivity, this, soundIndex);
    }

    @Override
    public void onClick(View v) {
        mainActivity.setPlaying(true);
        SoundManager.setListener(this);
        playSound();
        SoundManager.animateTextColor(mainActivity, this, soundIndex);
    }


}
