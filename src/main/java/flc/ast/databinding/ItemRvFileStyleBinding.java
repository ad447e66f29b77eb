/*
 * Holds typed references to a file row's views, an icon, name, date and size labels and a check
 * image, for adapter code to set.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvFileStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final ImageView ivCheck;

    /**
     * obj is the binding component and i the number of observed fields given to ViewDataBinding;
     * the generated subclass passes 0.
     */
    public ItemRvFileStyleBinding(Object obj, View view, int i, ImageView ivIcon, TextView tvName, TextView tvDate, TextView tvSize, ImageView ivCheck) {
        super(obj, view, i);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.tvSize = tvSize;
        this.ivCheck = ivCheck;
    }
}
