/*
 * Creates the binding for an uninstall dialog. ivCancel takes slot 1 and becomes cancelImage, and
 * ivConfirm takes slot 2 and becomes confirmImage, with the RelativeLayout root at slot 0.
 * Construction leaves one pass pending, requestRebind schedules executeBindings, and
 * executeBindings clears dirtyFlags to 0.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class DialogUninstallStyleBindingImpl extends DialogUninstallStyleBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.ivCancel, 1);
        viewIds.put(R.id.ivConfirm, 2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public DialogUninstallStyleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // A size of 3 covers slots 0 to 2.
        this(component, view, mapBindings(component, view, 3, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private DialogUninstallStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Both slots hold an ImageView, so swapping them would still compile but would swap cancel
        // and confirm.
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
