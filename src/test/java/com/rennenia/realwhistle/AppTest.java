/*
 * Base class for the Robolectric tests of MainActivity. Before each test it clears SoundManager's
 * static sounds field by reflection, so sound state cannot carry over between tests, and it makes
 * every media source report a 2000 ms duration. After each test it stops whatever is still
 * playing. Its helpers launch the activity through its whole lifecycle, optionally inside a fresh
 * free hour, read the default preferences, look into the activity's LinearLayouts, and pump the
 * main looper while sound threads catch up.
 */
package com.rennenia.realwhistle;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.rennenia.applib.utils.AppUtils;
import com.rennenia.realwhistle.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.sound.SoundManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric is the app's host: each test is a new process of the app, whose sounds last 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The private field is looked up by name on every call, so renaming it in SoundManager makes
     * every test fail here with NoSuchFieldException.
     */
    private static Field players() throws NoSuchFieldException {
        Field field = SoundManager.class.getDeclaredField("sounds");
        field.setAccessible(true);
        return field;
    }

    @Before
    public void newProcess() throws Exception {
        // The field is static, so the instance argument is null.
        players().set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    // Ends the playing sounds, and with them the threads that follow them.
    @After
    public void silence() throws Exception {
        // stopAll is called only if the sounds field was filled during the test.
        if (players().get(null) != null) {
            SoundManager.stopAll(null);
        }
    }

    protected static SharedPreferences prefs() {
        return AppUtils.getPreferences(RuntimeEnvironment.getApplication());
    }

    protected static ActivityController<MainActivity> launch() {
        // setup drives create, start, postCreate, resume and visible, so the views are laid out as
        // they would be on a shown screen.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    protected static int childrenOf(MainActivity activity, int id) {
        return ((LinearLayout) activity.findViewById(id)).getChildCount();
    }

    protected static View childOf(MainActivity activity, int id, int index) {
        return ((LinearLayout) activity.findViewById(id)).getChildAt(index);
    }

    protected static MainActivity start() {
        return launch().get();
    }

    protected static ActivityController<MainActivity> launchInFreeHour() {
        // The stamp is written before launch, so the activity's first read finds a free hour that
        // has just begun.
        prefs().edit().putLong("free_ad_time", System.currentTimeMillis()).apply();
        return launch();
    }

    // Runs what the sound threads post to the main thread until the condition holds.
    protected static boolean settles(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 5 ms sleep plus an idle, about one second. The final check reports
        // whether the condition ever came true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
