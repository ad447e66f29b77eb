/*
 * Builds the compress fragment binding from an inflated view. mapBindings fills a seven-slot array
 * with the root in slot 0, and the private constructor casts slots 1 to 6 into the parent's fields
 * in order. A dirty mask guarded by the instance lock records pending work. Since no variable or
 * field is bound, a pass only zeroes it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import ysm.cadtopdf.transfer.R;

public class FragmentCompressBindingImpl extends FragmentCompressBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        // rl_container1 and rl_container5 fill slots 1 and 2 and become rlContainer1 and
        // rlContainer5. ivNotData is the last slot, 6.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_container1, 1);
        viewIds.put(R.id.rl_container5, 2);
        viewIds.put(R.id.ivCompress, 3);
        viewIds.put(R.id.ivDecompress, 4);
        viewIds.put(R.id.rvList, 5);
        viewIds.put(R.id.ivNotData, 6);
    }

    public FragmentCompressBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Seven slots: the root plus six ids.
        this(component, view, mapBindings(component, view, 7, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private FragmentCompressBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StkRelativeLayout) bindings[1], (StkRelativeLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (StkRecycleView) bindings[5], (ImageView) bindings[6]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the mask at 1 with a rebind requested, so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called after the lock is released, so scheduling never holds this instance's lock.
        requestRebind();
    }

    /**
     * Ignores the value and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass does nothing but reset the mask to zero.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
