package flc.ast.activity;

import flc.ast.dialog.CollectEditDialog;

public class ApkFileCollectListener implements CollectEditDialog.CollectEditListener {

    /** The activity and the tapped row's position, for the dialog's items. */
    public final ApkFileCollectActivity activity;
    public final int position;

    public ApkFileCollectListener(ApkFileCollectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
