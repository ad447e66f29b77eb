/*
 * Holds typed references to a dialog's views: two LinearLayout rows, llDelete and llInstall, and
 * four text views named for folder name, location, size and time. All are final and set once by
 * the constructor from views a subclass supplies. The constructor passes obj and i on to
 * ViewDataBinding unchanged.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAppDetailStyleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llInstall;
    @NonNull
    public final TextView tvFolderName;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTime;

    public DialogAppDetailStyleBinding(Object obj, View view, int i, LinearLayout llDelete, LinearLayout llInstall, TextView tvFolderName, TextView tvLocation, TextView tvSize, TextView tvTime) {
        super(obj, view, i);
        this.llDelete = llDelete;
        this.llInstall = llInstall;
        this.tvFolderName = tvFolderName;
        this.tvLocation = tvLocation;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
    }
}
