/*
 * Hosts the audio crop screen. start opens it with the source path, getFragmentBy builds one
 * AudioCropFragment through BaseAudioPlayFragment.newInstance and caches it, and the title bar's
 * right button runs that fragment's executeCrop.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;

import ysm.cadtopdf.transfer.R;

public class AudioCropActivity extends BaseAudioCommonActivity {

    private AudioCropFragment mFragment;

    public static void start(Context context, String oriAudioPath) {
        startForRet(context, AudioCropActivity.class, oriAudioPath, null);
    }

    @NonNull
    @Override
    public Fragment getFragmentBy(String oriAudioPath) {
        // Built once; the cached instance is the one onRightClick later calls.
        if (mFragment == null) {
            mFragment = (AudioCropFragment) BaseAudioPlayFragment.newInstance(AudioCropFragment.class, oriAudioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_crop);
        titleBar.setRightTitle(R.string.ae_crop);
    }

    @Override
    public void onRightClick(View view) {
        // Null until getFragmentBy has run, so an early click is ignored.
        if (mFragment != null) {
            mFragment.executeCrop();
        }
    }
}
