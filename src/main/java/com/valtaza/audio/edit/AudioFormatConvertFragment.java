/*
 * Converts the source audio to a format the user picks from a grid. initView fills a four-column
 * grid with every AudioFormat except M4A. Tapping a cell stores that format in the adapter's
 * selectedFormat field and redraws the grid. The convert button then reads that field in
 * clickStartConvert, builds an output path from the source name and calls
 * EpEditor.audioFormatConvert behind a progress dialog. The view getters supply the play layout's
 * controls to the inherited player.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpEditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valtaza.audio.edit.adapter.AudioFormatAdapter;
import com.valtaza.audio.edit.databinding.FragmentAeFormatConvertBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.WorkPathUtil;

import ysm.cadtopdf.transfer.R;

public class AudioFormatConvertFragment extends BaseAudioGoSaveFragment<FragmentAeFormatConvertBinding> {

    /**
     * Number of format cells in each grid row.
     */
    private static final int SPAN_COUNT = 4;

    private AudioFormatAdapter mFormatAdapter;

    private void clickStartConvert() {
        AudioFormat selectedFormat = mFormatAdapter.selectedFormat;
        // No format is selected until the first tap, so a toast prompts instead of converting.
        if (selectedFormat == null) {
            ToastUtils.showShort(R.string.ae_sel_format_tip);
            return;
        }

        String oriName = FileUtils.getFileNameNoExtension(mOriAudioPath);
        // getSuffix is appended straight after the base name; no separator is added here.
        String destPath = WorkPathUtil.generateAudioFilePathByName(
                oriName + selectedFormat.getSuffix());

        showDialog(getString(R.string.handling));

        EpEditor.audioFormatConvert(mOriAudioPath, destPath, createEditorListener(destPath));
    }

    private List<AudioFormat> loadAudioFormats() {
        ArrayList<AudioFormat> dataList = new ArrayList<>();
        // Copies every enum constant in declaration order so that one can be removed from the
        // list.
        for (AudioFormat format : AudioFormat.values()) {
            dataList.add(format);
        }
        // M4A is left out of the choices.
        dataList.remove(AudioFormat.M4A);
        return dataList;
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
        return R.layout.fragment_ae_format_convert;
    }

    @Override
    public void initView() {
        super.initView();

        mDataBinding.rvFormat.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mFormatAdapter = new AudioFormatAdapter();
        mFormatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection lives on the adapter, which is where clickStartConvert reads it.
                mFormatAdapter.selectedFormat = mFormatAdapter.getItem(position);
                // Redraws every cell so the previously selected one is also updated.
                mFormatAdapter.notifyDataSetChanged();
            }
        });
        mFormatAdapter.setNewInstance(loadAudioFormats());
        mDataBinding.rvFormat.setAdapter(mFormatAdapter);
        mDataBinding.btnStartConvert.setOnClickListener(v -> clickStartConvert());

        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.playLayout.eventContainer);
    }
}
