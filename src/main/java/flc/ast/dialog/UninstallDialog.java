/*
 * Asks the user to confirm uninstalling an app. Cancel closes the dialog. Confirm hands the
 * listener to a small static helper, which casts it to reach the list activity and uninstalls the
 * app at the listener's row position.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.activity.ApkFileListActivity;
import flc.ast.activity.AppDetailDialogListener;
import flc.ast.databinding.DialogUninstallStyleBinding;

import stark.common.basic.base.BaseSmartDialog;

import ysm.cadtopdf.transfer.R;

public class UninstallDialog extends BaseSmartDialog<DialogUninstallStyleBinding> implements View.OnClickListener {

    /**
     * Null makes confirm do nothing.
     */
    private UninstallListener listener;

    public void setListener(UninstallListener listener) {
        this.listener = listener;
    }

    public UninstallDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_uninstall_style;
    }


    @Override
    public void initView(View view) {
        // Both views send their clicks to this dialog's onClick, which branches on the view id.
        mDataBinding.cancelImage.setOnClickListener(this);
        mDataBinding.confirmImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.ivConfirm:
                // Confirm does not close the dialog here. It stays open unless it is closed some
                // other way.
                if (listener != null) {
                    ApkFileUninstallListenerHolder.uninstall(listener);
                }
                break;
        }
    }

    /**
     * Stateless helper with a private constructor, so it is never created and only its static
     * method is used.
     */
    private static final class ApkFileUninstallListenerHolder {
        private ApkFileUninstallListenerHolder() {
        }

        /**
         * The listener must be an AppDetailDialogListener, or this cast
         * throws. The package is read from the adapter row at click time.
         */
        static void uninstall(UninstallListener listener) {
            AppDetailDialogListener uninstallListener = (AppDetailDialogListener) listener;
            ApkFileListActivity activity = uninstallListener.activity;
            activity.uninstallApp(activity.mAppAdapter.getItem(uninstallListener.position));
        }
    }


    /**
     * Has no methods. The helper casts it to reach the activity and row position.
     */
    public interface UninstallListener {
    }
}
