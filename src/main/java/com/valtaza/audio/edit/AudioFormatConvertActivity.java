/*
 * Hosts the format conversion screen. start opens it with the source path, and getFragmentBy
 * builds one AudioFormatConvertFragment and caches it. There is no right-button handler here;
 * conversion starts from the fragment's own button.
 */
package com.valtaza.audio.edit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;

import ysm.cadtopdf.transfer.R;

public class AudioFormatConvertActivity extends BaseAudioCommonActivity {

    private AudioFormatConvertFragment mFragment;

    public static void start(Context context, String oriAudioPath) {
        startForRet(context, AudioFormatConvertActivity.class, oriAudioPath, null);
    }

    @NonNull
    @Override
    public Fragment getFragmentBy(String oriAudioPath) {
        // Built on the first call; later calls return the same fragment.
        if (mFragment == null) {
            mFragment = (AudioFormatConvertFragment) BaseAudioPlayFragment.newInstance(AudioFormatConvertFragment.class, oriAudioPath);
        }
        return mFragment;
    }

    @Override
    public void onConfigTitleBar(TitleBar titleBar) {
        super.onConfigTitleBar(titleBar);
        titleBar.setTitle(R.string.ae_audio_format_convert);
    }
}
