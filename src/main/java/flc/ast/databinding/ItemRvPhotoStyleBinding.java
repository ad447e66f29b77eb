/*
 * Holds the typed reference to the single image of a photo row.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvPhotoStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;

    /**
     * i is the observed-field count for ViewDataBinding; the subclass passes 0.
     */
    public ItemRvPhotoStyleBinding(Object obj, View view, int i, ImageView ivImage) {
        super(obj, view, i);
        this.ivImage = ivImage;
    }
}
