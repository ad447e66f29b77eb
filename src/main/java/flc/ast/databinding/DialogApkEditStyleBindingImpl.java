/*
 * Creates the binding for a dialog layout whose only mapped view, rvList, takes slot 1 and becomes
 * listView. The root is cast to RelativeLayout and its tag is replaced by this binding.
 * Construction leaves one binding pass pending until executeBindings clears dirtyFlags.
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

public class DialogApkEditStyleBindingImpl extends DialogApkEditStyleBinding {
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
            return this.dirtyFlags != 0;
        }
    }

    public DialogApkEditStyleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots: the root at 0 and rvList at 1.
        this(component, view, mapBindings(component, view, 2, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private DialogApkEditStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StkRecycleView) bindings[1]);
        // -1 has every bit set, so a pending pass is reported even before invalidateAll stores 1.
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it at once, so hasPendingBindings stays
        // true until that pass runs.
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
