/*
 * Concrete binding that maps this layout's views into the parent's fields and tracks only whether
 * a rebind is pending. mapBindings collects the views by the ids in viewIds, the private
 * constructor casts each slot, and then invalidateAll sets the dirty flag and asks for a rebind.
 * With no variables or observables, executeBindings does nothing but clear that flag, which
 * hasPendingBindings reads under the same lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import ysm.cadtopdf.transfer.R;

public class ActivityFileDecompressBindingImpl extends ActivityFileDecompressBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // The same six ids as the compress binding, each placed in slots 1 to 6; slot 0 holds the
        // root, so the array has 7 entries.
        viewIds.put(R.id.rl_container1, 1);
        viewIds.put(R.id.ivBack, 2);
        viewIds.put(R.id.ivAdd, 3);
        viewIds.put(R.id.llCompress, 4);
        viewIds.put(R.id.rvList, 5);
        viewIds.put(R.id.tvNoData, 6);
    }

    public ActivityFileDecompressBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 7, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private ActivityFileDecompressBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The casts must match each view's class in the layout, or building the binding throws
        // ClassCastException.
        super(component, root, 0, (StkRelativeLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (StkRecycleView) bindings[5], (TextView) bindings[6]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root view's tag lets DataBindingUtil find this binding from that view later.
        setRootTag(root);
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
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps nothing, because the layout declares no variables.
        return true;
    }

    /**
     * Nothing is observed (the field count passed up is 0), so this always reports no change.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
