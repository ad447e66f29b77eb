/*
 * Creates the binding for a list dialog whose single mapped view, rvList, takes slot 1 and is
 * passed on as listView. Construction marks one pass pending, requestRebind schedules it, and
 * executeBindings clears dirtyFlags. The RelativeLayout root at slot 0 is then tagged with this
 * binding.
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

public class DialogCollectEditStyleBindingImpl extends DialogCollectEditStyleBinding {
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

    public DialogCollectEditStyleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Slot count 2 covers the root plus rvList.
        this(component, view, mapBindings(component, view, 2, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private DialogCollectEditStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StkRecycleView) bindings[1]);
        // The flag is marked dirty first, so hasPendingBindings is true from the start of
        // construction.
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
        // Returns false, so no field change triggers a rebind.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
