/*
 * Holds an ApkFileListActivity and a row position, and serves as the listener for both the edit
 * dialog and the uninstall dialog.
 */
package flc.ast.activity;

import flc.ast.dialog.ApkEditDialog;
import flc.ast.dialog.UninstallDialog;

public class AppDetailDialogListener implements ApkEditDialog.ApkEditListener, UninstallDialog.UninstallListener {

    public final ApkFileListActivity activity;
    public final int position;


    public AppDetailDialogListener(ApkFileListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }


}
