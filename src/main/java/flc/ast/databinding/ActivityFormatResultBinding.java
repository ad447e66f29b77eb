/*
 * Holds typed references to the six views of the format result screen: back, icon, preview and
 * save images, a name text and a container layout. The fields are final and assigned once from
 * constructor arguments. The subclass supplies those arguments in the same order as its lookup
 * slots 1 to 6.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityFormatResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView saveImage;

    public ActivityFormatResultBinding(Object obj, View view, int i, ImageView backImage, StkRelativeLayout containerLayout, ImageView iconImage, TextView nameText, ImageView previewImage, ImageView saveImage) {
        super(obj, view, i);
        this.backImage = backImage;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.previewImage = previewImage;
        this.saveImage = saveImage;
    }
}
