/*
 * Builds the file fragment binding. mapBindings places the root in slot 0 and the five id-matched
 * views in slots 1 to 5, which the private constructor casts to the parent's fields. A single
 * dirty mask, changed only under the instance lock, tracks whether a pass is pending. Passes bind
 * nothing and simply clear it.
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

import stark.common.basic.view.container.StkRelativeLayout;

import ysm.cadtopdf.transfer.R;

public class FragmentFileBindingImpl extends FragmentFileBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        // The slot order must match the cast order below. For example, ivCollect is slot 4 and
        // becomes ivCollect.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_container1, 1);
        viewIds.put(R.id.rl_container5, 2);
        viewIds.put(R.id.ivApkList, 3);
        viewIds.put(R.id.ivCollect, 4);
        viewIds.put(R.id.ivOutPutRecord, 5);
    }

    public FragmentFileBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Six slots: the root plus five ids.
        this(component, view, mapBindings(component, view, 6, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private FragmentFileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StkRelativeLayout) bindings[1], (StkRelativeLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5]);
        // -1 marks every bit pending; invalidateAll then sets the mask to 1.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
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

    /**
     * Keeps nothing and returns true whatever the id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false: no field is observed.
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
