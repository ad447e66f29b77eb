/*
 * Cuts the source audio down to a range chosen on a track view and saves the result as a new file.
 * Playback and the track view drive each other. The first onUpdatePlayTime gives the track its
 * duration, and each update moves its play cursor. Range, cursor and tap events seek the inherited
 * player and resume it. executeCrop turns the millisecond range into a clipped EpAudio and writes
 * it out through EpEditor.audioConcat behind a saving dialog.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.banshengyanyu.bottomtrackviewlib.OnTrackChangeListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.audio.edit.databinding.FragmentAeCropBinding;

import java.util.ArrayList;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.WorkPathUtil;

import ysm.cadtopdf.transfer.R;

public class AudioCropFragment extends BaseAudioGoSaveFragment<FragmentAeCropBinding> {

    /**
     * Set true on the first playback update so the track duration is assigned only once.
     */
    private boolean isInitTrackViewDuration = false;

    public void executeCrop() {
        // If the range still spans the whole track (start 0, end equal to the duration), nothing
        // was chosen, so a toast asks for a range and nothing is written.
        if (mDataBinding.trackView.getStartTime() == 0 && mDataBinding.trackView.getEndTime() == mDataBinding.trackView.getDuration()) {
            ToastUtils.showShort(R.string.ae_set_crop_range);
            return;
        }

        EpAudio epMedia = new EpAudio(mOriAudioPath);
        float start = mDataBinding.trackView.getStartTime() / 1000f;
        // The track times are in milliseconds and are converted to seconds. For example, start
        // 2500 and end 10000 give start 2.5 and length 7.5. A negative length is clamped to 0.
        float length = mDataBinding.trackView.getEndTime() / 1000f - start;
        epMedia.clip(start, length < 0 ? 0 : length);

        String oriAudioName = FileUtils.getFileNameNoExtension(mOriAudioPath);
        String suffix = FileUtils.getFileExtension(mOriAudioPath);
        // The output keeps the source base name and extension, with "@" and the crop label put
        // between them.
        String destPath = WorkPathUtil.generateAudioFilePathByName(oriAudioName + "@" + getString(R.string.ae_audio_crop) + "." + suffix);

        showDialog(getString(R.string.saving));
        // The single clip is passed as a one-element list.
        ArrayList<EpAudio> epMedias = new ArrayList<>();
        epMedias.add(epMedia);
        EpEditor.audioConcat(epMedias, destPath, createEditorListener(destPath));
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
        return R.layout.fragment_ae_crop;
    }

    @Override
    public void initView() {
        super.initView();

        mDataBinding.trackView.setListener(new OnTrackChangeListener() {
            @Override
            public void onRangeChanged(long startTime, long endTime) {
                // Events that arrive while mAudioPlayer is null are ignored.
                if (mAudioPlayer != null) {
                    // Moving the range start jumps playback there, narrowing the long milliseconds
                    // to int.
                    mAudioPlayer.seekTo((int) startTime);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onCursorMoved(long curTime) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) curTime);
                    mAudioPlayer.resume();
                }
            }

            @Override
            public void onTrackTapped(long curTime) {
                if (mAudioPlayer != null) {
                    mAudioPlayer.seekTo((int) curTime);
                    mAudioPlayer.resume();
                }
            }
        });

        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.playLayout.eventContainer);
    }

    @Override
    public void onUpdatePlayTime(int cur, int duration) {
        super.onUpdatePlayTime(cur, duration);
        // Uses the duration from the first update only; later updates just move the cursor.
        if (!isInitTrackViewDuration) {
            isInitTrackViewDuration = true;
            mDataBinding.trackView.setDuration(duration);
        }
        mDataBinding.trackView.setPlayTime(cur);
    }
}
