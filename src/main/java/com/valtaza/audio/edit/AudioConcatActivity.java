/*
 * Hosts the audio concatenation screen. start opens it with the source audio path, getFragmentBy
 * builds one AudioConcatFragment and caches it, and the title bar's right button runs that
 * fragment's executeEdit. The cached field is what lets the click reach the fragment on screen.
 */
package com.valtaza.audio.edit;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;

import ysm.cadtopdf.transfer.R;

public class AudioConcatActivity extends BaseAudioCommonActivity {

    private AudioConcatFragment mFragment;

    public static void start(Context context, String oriAudioPath) {
        startForRet(context, AudioConcatActivity.class, oriAudioPath, null);
    }

    @NonNull
    @Override
    public Fragment getFragmentBy(String oriAudioPath) {
        // Built only on the first call; later calls return the cached instance.
        if (mFragment == null) {
            mFragment = (AudioConcatFragment) BaseAudioConcatMixFragment.newInstance(AudioConcatFragment.class, oriAudioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_concat);
        titleBar.setRightTitle(R.string.ae_concat);
    }

    @Override
    public void onRightClick(View view) {
        // Still null if getFragmentBy has not run, so an early click does nothing.
        if (mFragment != null) {
            mFragment.executeEdit();
        }
    }
}
