/*
 * Shared page for joining and mixing audio. The list starts with the original audio's path. The
 * add button asks for storage permission and then opens the system picker; each picked file is
 * converted to a path and appended. Subclasses read mAdapter.items in order inside executeEdit and
 * can turn each row into editor input through createEpAudio. The inherited play bar plays only the
 * original audio.
 */
package com.valtaza.audio.edit;

import VideoHandle.EpAudio;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.UriUtils;
import com.valtaza.audio.edit.databinding.FragmentAeConcatMixBinding;

import java.io.File;

import audiolist.AudioListAdapter;

import stark.common.basic.utils.StkPermissionHelper;

import ysm.cadtopdf.transfer.R;

/**
 * Base of the join and mix pages: a list of audio that starts with the original, to which the add
 * button appends files picked on the device. executeEdit writes the result of the list.
 */
public abstract class BaseAudioConcatMixFragment extends BaseAudioGoSaveFragment<FragmentAeConcatMixBinding> {

    /**
     * Marks picker results as belonging to this page in onActivityResult.
     */
    private static final int REQ_ADD_AUDIO = 1;

    protected AudioListAdapter mAdapter;

    public abstract void executeEdit();

    /**
     * Overridable hook that turns one list row into editor input; by default it uses the whole
     * file at the row's path.
     */
    protected EpAudio createEpAudio(AudioListAdapter.AudioItem item) {
        return new EpAudio(item.path);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_ae_concat_mix;
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new AudioListAdapter();
        // The original becomes the first row, but the user can still remove it with that row's
        // delete image.
        mAdapter.items.add(new AudioListAdapter.AudioItem(mOriAudioPath));
        mDataBinding.rvAudio.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvAudio.setAdapter(mAdapter);
        // The picker opens only from onGranted, so if the permission is refused the list stays
        // unchanged.
        mDataBinding.btnAdd.setOnClickListener(v -> StkPermissionHelper.reqManageExternalStoragePermission()
                .reqPermissionDesc(getString(R.string.ae_req_audio_hint))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("audio/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        // Uses the fragment's startActivityForResult, so the result comes back to
                        // this fragment's onActivityResult.
                        startActivityForResult(intent, REQ_ADD_AUDIO);
                    }
                }).request());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancel and an empty result are all ignored.
        if (requestCode != REQ_ADD_AUDIO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The editor works on file paths, so the content URI must resolve to a File. If it does
        // not, the pick is dropped without a message.
        File file = UriUtils.uri2File(data.getData());
        if (file == null) {
            return;
        }
        mAdapter.items.add(new AudioListAdapter.AudioItem(file.getAbsolutePath()));
        // The item is appended at the end, so the last index is the one reported as inserted.
        mAdapter.notifyItemInserted(mAdapter.items.size() - 1);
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
}
