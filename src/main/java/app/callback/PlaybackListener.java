/*
 * Receives notice from SoundManager that the current sound has stopped.
 */
package app.callback;

public interface PlaybackListener {

    void onPlaybackFinished();

}
