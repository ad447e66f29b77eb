// Stand-in for the stark.common.basic template framework (not served): IAudioPlayer over
// android.media.MediaPlayer, ticking the play time to its listener while playing.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class AudioPlayerImpl implements IAudioPlayer {

    private static final long TICK_MS = 200;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updatePlayTime();
            mHandler.postDelayed(this, TICK_MS);
        }
    };
    private MediaPlayer mPlayer;
    private IListener mListener;
    private boolean mPrepared;
    private boolean mPlayWhenReady;

    /** Sets source as the player's data source. */
    public static void loadSource(String source, MediaPlayer player) {
        try {
            player.setDataSource(source);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void play(String path) {
        play(player -> loadSource(path, player));
    }

    public void play(ISourceLoader loader) {
        stop();
        mPlayer = new MediaPlayer();
        mPlayWhenReady = true;
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            updatePlayTime();
            if (mPlayWhenReady) {
                resume();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mTick);
            updatePlayTime();
            notifyPlayChange(false);
        });
        try {
            loader.onLoadSource(mPlayer);
            mPlayer.prepareAsync();
        } catch (RuntimeException e) {
            stop();
        }
    }

    @Override
    public void setListener(IListener listener) {
        mListener = listener;
    }

    @Override
    public void seekTo(int ms) {
        if (mPrepared) {
            mPlayer.seekTo(ms);
        }
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    @Override
    public void pause() {
        mPlayWhenReady = false;
        if (isPlaying()) {
            mPlayer.pause();
            mHandler.removeCallbacks(mTick);
            notifyPlayChange(false);
        }
    }

    @Override
    public void resume() {
        mPlayWhenReady = true;
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
            notifyPlayChange(true);
        }
    }

    @Override
    public void stop() {
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    private void updatePlayTime() {
        if (mListener != null && mPrepared && mPlayer.getDuration() > 0) {
            mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
        }
    }

    private void notifyPlayChange(boolean isPlaying) {
        if (mListener != null) {
            mListener.onPlayChange(isPlaying);
        }
    }

    /** Gives a new player its data source. */
    public interface ISourceLoader {
        void onLoadSource(MediaPlayer player);
    }
}
