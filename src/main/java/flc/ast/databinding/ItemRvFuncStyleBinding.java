/*
 * Declares the two typed view references that ItemRvFuncStyleBindingImpl fills from the inflated
 * row.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a function row: an icon and a title.
 */
public abstract class ItemRvFuncStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;

    /**
     * i is the observed-field count for ViewDataBinding, 0 from the generated subclass.
     */
    public ItemRvFuncStyleBinding(Object obj, View view, int i, ImageView ivIcon, TextView tvTitle) {
        super(obj, view, i);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }
}
