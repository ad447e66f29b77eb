/*
 * Base of the audio-edit pages. newInstance stores the original path in the arguments. initView
 * reads that path back, wires the play/pause toggle and user seeking, and starts an
 * AudioPlayerImpl that reports to this fragment. The player's callbacks keep the time texts, the
 * seek bar range and the play animation in step with playback. Playback pauses when the page
 * pauses and stops when the page is destroyed.
 */
package com.valtaza.audio.edit;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.FileUtils;

import java.util.Locale;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;

/**
 * Base of the audio-edit pages: plays the original audio in the play bar that the six getters
 * name (file name, seek bar, play time, play animation, play/pause, duration).
 */
public abstract class BaseAudioPlayFragment<DB extends ViewDataBinding> extends BaseNoModelFragment<DB>
        implements IAudioPlayer.IListener {

    /**
     * Argument key that newInstance writes and initView reads.
     */
    private static final String KEY_ORI_AUDIO_PATH = "ori_audio_path";

    /**
     * Set in initView, so subclasses may use it only after calling super.initView().
     */
    protected String mOriAudioPath;
    /**
     * Created in initView; onDestroy skips stopping it if it was never created.
     */
    protected IAudioPlayer mAudioPlayer;

    /** A new cls page for oriAudioPath. */
    public static BaseAudioPlayFragment newInstance(Class<? extends BaseAudioPlayFragment> cls, String oriAudioPath) {
        // cls must have an accessible no-argument constructor; any reflective failure is rethrown
        // as IllegalArgumentException.
        BaseAudioPlayFragment fragment;
        try {
            fragment = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        Bundle args = new Bundle();
        args.putString(KEY_ORI_AUDIO_PATH, oriAudioPath);
        fragment.setArguments(args);
        return fragment;
    }

    public abstract TextView getAudioNameView();

    public abstract SeekBar getPlayTimeSeekBar();

    public abstract TextView getPlayTimeView();

    public abstract ImageView getPlayAnimView();

    public abstract ImageView getPlayPauseView();

    public abstract TextView getDurationView();

    @Override
    public void initView() {
        // A fragment that was not built through newInstance has no path here.
        mOriAudioPath = getArguments().getString(KEY_ORI_AUDIO_PATH);
        getAudioNameView().setText(FileUtils.getFileName(mOriAudioPath));
        // The toggle asks the player for its current state instead of keeping a flag of its own.
        getPlayPauseView().setOnClickListener(v -> {
            if (mAudioPlayer.isPlaying()) {
                mAudioPlayer.pause();
            } else {
                mAudioPlayer.resume();
            }
        });
        getPlayTimeSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar also moves with every play time tick; only the user's moves seek.
                if (fromUser) {
                    mAudioPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener is set before play, so the first callbacks already reach this fragment.
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(this);
        mAudioPlayer.play(mOriAudioPath);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onUpdatePlayTime(int cur, int duration) {
        getPlayTimeView().setText(formatTime(cur));
        getDurationView().setText(formatTime(duration));
        // The range is reset to the duration on every tick, so bar positions are in the player's
        // milliseconds and can go straight to seekTo.
        getPlayTimeSeekBar().setMax(duration);
        getPlayTimeSeekBar().setProgress(cur);
    }

    @Override
    public void onPlayChange(boolean isPlaying) {
        // The button is in the selected state while audio is playing.
        getPlayPauseView().setSelected(isPlaying);
        Drawable drawable = getPlayAnimView().getDrawable();
        // Only an AnimationDrawable is started or stopped; any other drawable stays as it is.
        if (drawable instanceof AnimationDrawable) {
            if (isPlaying) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    /**
     * Example: 125400 ms is 125 s, shown as "02:05". Minutes are not wrapped into hours, so
     * 3725000 ms shows "62:05".
     */
    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is not resumed automatically when the page comes back; the user presses play
        // again.
        mAudioPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }
}
