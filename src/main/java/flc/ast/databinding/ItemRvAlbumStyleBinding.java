/*
 * Holds typed references to the five views of an album row, an image, name, date and size labels
 * and a check image, so adapter code reaches them without looking them up by id.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRvAlbumStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final ImageView ivCheck;

    /**
     * obj is the binding component and i the count of observed fields given to ViewDataBinding;
     * the generated subclass passes 0 for i.
     */
    public ItemRvAlbumStyleBinding(Object obj, View view, int i, ImageView ivImage, TextView tvName, TextView tvDate, TextView tvSize, ImageView ivCheck) {
        super(obj, view, i);
        this.ivImage = ivImage;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.tvSize = tvSize;
        this.ivCheck = ivCheck;
    }
}
