/*
 * Builds the SelectAudio binding from an inflated view. The static table assigns each view id a
 * slot in the array mapBindings fills, and the private constructor casts slots 1 to 7 into the
 * parent's fields. Here the back and output images come first, in slots 1 and 2, ahead of the
 * container. A dirty mask under the instance lock tracks whether a pass is pending. With nothing
 * bound, a pass only clears it.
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

import stark.common.basic.view.StkTextView;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import ysm.cadtopdf.transfer.R;

public class ActivitySelectAudioBindingImpl extends ActivitySelectAudioBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        // The field tvSelectCount receives the view with id tvCount, which is slot 6, and
        // eventContainer receives rl_container1 in slot 3.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivBack, 1);
        viewIds.put(R.id.ivOutPut, 2);
        viewIds.put(R.id.rl_container1, 3);
        viewIds.put(R.id.rvList, 4);
        viewIds.put(R.id.tvNoData, 5);
        viewIds.put(R.id.tvCount, 6);
        viewIds.put(R.id.tvSelector, 7);
    }

    public ActivitySelectAudioBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Eight slots: the root plus seven ids.
        this(component, view, mapBindings(component, view, 8, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private ActivitySelectAudioBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (StkRelativeLayout) bindings[3], (StkRecycleView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (StkTextView) bindings[7]);
        // -1 keeps every bit set until invalidateAll replaces the mask with 1.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties the binding to the root view so it can be looked up from that view.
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
     * Takes no variable; returns true regardless of the id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false, since the parent was told there are zero observed fields.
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
