/*
 * Two seek bars set a pitch factor and a speed factor. executeTransform then has EpEditor write
 * the original audio, with both factors applied, to a new file in the work audio folder named
 * "<name>@<label>.<ext>". The listener from the base class takes over when the editor finishes: on
 * success it opens the result screen, and on failure it deletes the output. While the user adjusts
 * the bars, the inherited play bar plays the unedited original.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpEditor;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.audio.edit.databinding.FragmentAePitchSpeedBinding;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.WorkPathUtil;

import ysm.cadtopdf.transfer.R;

/**
 * Changes the pitch and the speed of the original audio, each from 0.5x to 2.0x in steps of 0.1,
 * and saves the result under a new name.
 */
public class AudioPitchSpeedFragment extends BaseAudioGoSaveFragment<FragmentAePitchSpeedBinding> {

    /** Bar position of the factor 1.0: position p stands for 0.5 + p / 10. */
    private static final int NORMAL_PROGRESS = 5;
    /**
     * Top bar position: 0.5 + 15 / 10 = 2.0.
     */
    private static final int MAX_PROGRESS = 15;

    /**
     * Maps a bar position linearly to a factor; for example, 0 gives 0.5, 5 gives 1.0 and 12 gives
     * 1.7.
     */
    private static float toFactor(int progress) {
        return 0.5f + progress / 10f;
    }

    public void executeTransform() {
        // Both positions lie within 0..MAX_PROGRESS because initFactorBar sets that range.
        int pitchProgress = mDataBinding.sbPitch.getProgress();
        int speedProgress = mDataBinding.sbSpeed.getProgress();
        // Like an untouched crop range, unchanged bars would only copy the file.
        if (pitchProgress == NORMAL_PROGRESS && speedProgress == NORMAL_PROGRESS) {
            ToastUtils.showShort(R.string.ae_set_pitch_speed);
            return;
        }

        // Example: "song.mp3" becomes "song@<label>.mp3". The extension is kept, so the output has
        // the same container type as the input.
        String oriAudioName = FileUtils.getFileNameNoExtension(mOriAudioPath);
        String suffix = FileUtils.getFileExtension(mOriAudioPath);
        String destPath = WorkPathUtil.generateAudioFilePathByName(oriAudioName + "@" + getString(R.string.ae_audio_pitch_speed) + "." + suffix);

        // The editor listener dismisses this dialog on both success and failure.
        showDialog(getString(R.string.handling));
        EpEditor.audioPitchSpeed(mOriAudioPath, destPath, toFactor(pitchProgress), toFactor(speedProgress), createEditorListener(destPath));
    }

    @Override
    public TextView getAudioNameView() {
        return mDataBinding.playLayout.tvAudioName;
    }

    @Override
    public SeekBar getPlayTimeSeekBar() {
        return mDataBinding.playLayout.sbPlayTime;
    }

    @Override
    public TextView getPlayTimeView() {
        return mDataBinding.playLayout.tvPlayTime;
    }

    @Override
    public ImageView getPlayAnimView() {
        return mDataBinding.playLayout.ivPlayAnim;
    }

    @Override
    public ImageView getPlayPauseView() {
        return mDataBinding.playLayout.ivPlayPause;
    }

    @Override
    public TextView getDurationView() {
        return mDataBinding.playLayout.tvDuration;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_pitch_speed;
    }

    @Override
    public void initView() {
        super.initView();
        // Both bars use the same position-to-factor mapping and differ only in their value text
        // view and its format string.
        initFactorBar(mDataBinding.sbPitch, mDataBinding.tvPitch, R.string.ae_pitch_fmt);
        initFactorBar(mDataBinding.sbSpeed, mDataBinding.tvSpeed, R.string.ae_speed_fmt);
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.playLayout.eventContainer);
    }

    private void initFactorBar(SeekBar seekBar, TextView valueView, int formatId) {
        // Range 0..15, which covers 0.5x to 2.0x.
        seekBar.setMax(MAX_PROGRESS);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The text is updated on every change, whether from the user or from code; for
                // example, position 7 shows 1.2.
                valueView.setText(getString(formatId, toFactor(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The progress is set after the listener is attached, so a move to the 1.0 position also
        // updates the value text.
        seekBar.setProgress(NORMAL_PROGRESS);
    }
}
