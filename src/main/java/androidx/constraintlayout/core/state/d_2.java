/*
 * Wraps one string, used either as an easing name turned into an interpolator on each call or as
 * the audio source loaded into a given MediaPlayer.
 */
package androidx.constraintlayout.core.state;

import android.media.MediaPlayer;

import androidx.constraintlayout.core.motion.utils.Easing;

import stark.common.basic.media.audio.AudioPlayerImpl;

public final class d_2 implements Interpolator, AudioPlayerImpl.ISourceLoader {
    public final String c;

    public d_2(String source, int id) {
        this.c = source;
    }

    @Override
    public float getInterpolation(float value) {
        return (float) Easing.getInterpolator(c).get(value);
    }

    @Override
    public void onLoadSource(MediaPlayer player) {
        AudioPlayerImpl.loadSource(c, player);
    }
}
