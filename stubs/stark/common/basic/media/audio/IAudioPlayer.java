// Stand-in for the stark.common.basic template framework (not served): plays one audio file and
// reports its play time and play state.
package stark.common.basic.media.audio;

public interface IAudioPlayer {

    /** Loads path and starts it once ready (unless paused before that). */
    void play(String path);

    void setListener(IListener listener);

    void seekTo(int ms);

    boolean isPlaying();

    void pause();

    void resume();

    /** Stops and frees the player. */
    void stop();

    /** Called on the main thread. */
    interface IListener {
        void onUpdatePlayTime(int curMs, int totalMs);

        void onPlayChange(boolean isPlaying);
    }
}
