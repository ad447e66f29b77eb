package flc.ast.activity;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Confirms the delete-permission prompt of ApkEditDialog's uninstall item. REQUEST_DELETE_PACKAGES
 * is granted at install time and can't be asked for at run time, so confirming goes on to the
 * uninstall dialog; the system uninstall screen then asks the user itself.
 */
public class DeleteConfirmListener implements OnConfirmListener {

    private final AppDetailDialogListener listener;

    public DeleteConfirmListener(AppDetailDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.activity.showUninstallDialog(listener.position);
    }
}
