/*
 * Shows progress for a long task through a dialog with an optional title and a seek bar. The
 * dialog ignores dismiss calls until the caller sets success.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogUnzipStyleBinding;

import stark.common.basic.base.BaseSmartDialog;

import ysm.cadtopdf.transfer.R;

public class UnzipDialog extends BaseSmartDialog<DialogUnzipStyleBinding> {
    /**
     * Must be set before initView; when it is null or empty, the layout's own title text stays.
     */
    public String title;
    /**
     * Null until initView has run; callers update progress through it afterwards.
     */
    public SeekBar sbProgress;
    /**
     * Must be set to true before dismiss, or the call is ignored.
     */
    public boolean success;

    public UnzipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unzip_style;
    }

    @Override
    public void initView(View view) {
        if (!TextUtils.isEmpty(title)) {
            mDataBinding.titleText.setText(title);
        }
        sbProgress = mDataBinding.progressBar;
    }

    // The dialog can only be closed once the task has succeeded
    @Override
    public void dismiss() {
        if (success) {
            super.dismiss();
        }
    }
}
