/*
 * All three fields are final and assigned once in the constructor from views a subclass supplies.
 * obj and i go unchanged to ViewDataBinding as the binding component and the observed field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;

/**
 * Binding for the rename dialog: the name field, and the cancel and confirm images.
 */
public abstract class DialogRenameStyleBinding extends ViewDataBinding {
    @NonNull
    public final StkEditText etName;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivConfirm;

    public DialogRenameStyleBinding(Object obj, View view, int i, StkEditText etName, ImageView ivCancel, ImageView ivConfirm) {
        super(obj, view, i);
        this.etName = etName;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
    }
}
