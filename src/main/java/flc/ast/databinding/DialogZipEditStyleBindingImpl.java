/*
 * Creates the binding for a zip dialog layout. rvList takes slot 1 and is handed to the base
 * constructor, with the RelativeLayout root at slot 0. Construction leaves one binding pass
 * pending, requestRebind schedules executeBindings, and executeBindings clears dirtyFlags.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

import ysm.cadtopdf.transfer.R;

public class DialogZipEditStyleBindingImpl extends DialogZipEditStyleBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.rvList, 1);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or from invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    public DialogZipEditStyleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the root and rvList.
        this(component, view, mapBindings(component, view, 2, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private DialogZipEditStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StkRecycleView) bindings[1]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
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
        // Returns false, since no observable fields are tracked.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
