/*
 * Holds typed references to the cancel and confirm images of an uninstall dialog, stored once by
 * the constructor that the Impl subclass calls.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUninstallStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cancelImage;
    @NonNull
    public final ImageView confirmImage;

    public DialogUninstallStyleBinding(Object obj, View view, int i, ImageView cancelImage, ImageView confirmImage) {
        super(obj, view, i);
        this.cancelImage = cancelImage;
        this.confirmImage = confirmImage;
    }
}
