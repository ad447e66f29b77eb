/*
 * Shows a dialog with a name field and cancel and confirm buttons, and reports a confirmed name to
 * a listener set through setListener. The trimmed field text is passed on as it is.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogRenameStyleBinding;

import stark.common.basic.base.BaseSmartDialog;

import ysm.cadtopdf.transfer.R;

/**
 * Asks for a new name. Confirm hands the trimmed name, without an extension, to the listener;
 * an empty name keeps the dialog open.
 */
public class RenameDialog extends BaseSmartDialog<DialogRenameStyleBinding> implements View.OnClickListener {

    /**
     * May stay null; confirming then only closes the dialog.
     */
    private RenameListener listener;

    public RenameDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rename_style;
    }

    @Override
    public void initView(View view) {
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.ivConfirm:
                // trim drops leading and trailing whitespace, so "  " counts as empty and " a b "
                // becomes "a b".
                String name = mDataBinding.etName.getText().toString().trim();
                if (name.isEmpty()) {
                    return;
                }
                // The dialog closes before the listener is called.
                dismiss();
                if (listener != null) {
                    listener.onRename(name);
                }
                break;
        }
    }

    public interface RenameListener {
        void onRename(String name);
    }
}
