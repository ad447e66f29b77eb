/*
 * Creates the binding for a rename dialog. etName, ivCancel and ivConfirm take slots 1 to 3, and
 * mapBindings collects them with the root at slot 0. The constructor passes them in slot order as
 * an StkEditText and two ImageViews. With no bound expressions, dirtyFlags only tracks the one
 * pass left pending at construction.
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

import stark.common.basic.view.StkEditText;

import ysm.cadtopdf.transfer.R;

public class DialogRenameStyleBindingImpl extends DialogRenameStyleBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.etName, 1);
        viewIds.put(R.id.ivCancel, 2);
        viewIds.put(R.id.ivConfirm, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public DialogRenameStyleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Four slots: the root plus the three mapped views.
        this(component, view, mapBindings(component, view, 4, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private DialogRenameStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A view of another type in any of these slots throws ClassCastException here.
        super(component, root, 0, (StkEditText) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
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
        return false;
    }

    /**
     * Only clears the flag, since there are no bound values to push to the views.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
