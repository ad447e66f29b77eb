/*
 * Holds the typed reference to the one label of a format row.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvFormatStyleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFormat;

    /**
     * i is the observed-field count for ViewDataBinding; the subclass passes 0.
     */
    public ItemRvFormatStyleBinding(Object obj, View view, int i, TextView tvFormat) {
        super(obj, view, i);
        this.tvFormat = tvFormat;
    }
}
