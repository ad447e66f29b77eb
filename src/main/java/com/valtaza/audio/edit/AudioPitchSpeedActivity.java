/*
 * Hosts the pitch and speed screen. start opens it with the source path, getFragmentBy builds one
 * AudioPitchSpeedFragment through BaseAudioPlayFragment.newInstance and caches it, and the title
 * bar's right button, labelled with the transform string, runs that fragment's executeTransform.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;

import ysm.cadtopdf.transfer.R;

public class AudioPitchSpeedActivity extends BaseAudioCommonActivity {

    private AudioPitchSpeedFragment mFragment;

    public static void start(Context context, String oriAudioPath) {
        startForRet(context, AudioPitchSpeedActivity.class, oriAudioPath, null);
    }

    @NonNull
    @Override
    public Fragment getFragmentBy(String oriAudioPath) {
        // Built only on the first call, so the button and the screen share one fragment.
        if (mFragment == null) {
            mFragment = (AudioPitchSpeedFragment) BaseAudioPlayFragment.newInstance(AudioPitchSpeedFragment.class, oriAudioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_pitch_speed);
        titleBar.setRightTitle(R.string.ae_transform);
    }

    @Override
    public void onRightClick(View view) {
        // Null until getFragmentBy has run, so a click before then does nothing.
        if (mFragment != null) {
            mFragment.executeTransform();
        }
    }
}
