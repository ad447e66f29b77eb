package flc.ast.activity;

import flc.ast.dialog.AppDetailDialog;

public class OutputRecordListener implements AppDetailDialog.AppDetailListener {

    /** The activity and the tapped row's position, for the dialog's items. */
    public final ApkOutPutRecordActivity activity;
    public final int position;

    public OutputRecordListener(ApkOutPutRecordActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
