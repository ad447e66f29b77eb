package com.valtaza.audio.edit;

import VideoHandle.OnEditorListener;

import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.activity.FormatResultActivity;

import ysm.cadtopdf.transfer.R;

/**
 * Base of the pages that write an edited audio file: once the edit is done the result opens in
 * the app's result screen, from which it is saved.
 */
public abstract class BaseAudioGoSaveFragment<DB extends ViewDataBinding> extends BaseAudioPlayFragment<DB> {

    /** Follows an edit into destPath: on success the save step, on failure no file is left. */
    protected OnEditorListener createEditorListener(String destPath) {
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                Intent intent = new Intent(mContext, FormatResultActivity.class);
                intent.putExtra("data", destPath);
                startActivity(intent);
            }

            @Override
            public void onFailure() {
                dismissDialog();
                FileUtils.delete(destPath);
                ToastUtils.showShort(R.string.ae_edit_failure);
            }

            @Override
            public void onProgress(float progress) {
            }
        };
    }
}
