/*
 * Holds typed references to the five views of an app row, a check image, an icon, and labels for
 * name, package and size, for adapter code to fill.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvAppStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPackage;
    @NonNull
    public final TextView tvSize;

    /**
     * obj is the binding component and i the count of observed fields for ViewDataBinding; the
     * generated subclass passes 0.
     */
    public ItemRvAppStyleBinding(Object obj, View view, int i, ImageView ivCheck, ImageView ivIcon, TextView tvName, TextView tvPackage, TextView tvSize) {
        super(obj, view, i);
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvPackage = tvPackage;
        this.tvSize = tvSize;
    }
}
