/*
 * Builds the folder detail binding from an inflated view. A static id table tells mapBindings
 * which array slot each view goes into, and the private constructor casts those slots into the
 * parent's fields. A single dirty mask records whether a binding pass is pending. Nothing is bound
 * or observed, so invalidateAll sets the mask and asks for a rebind, and executeBindings only
 * resets it to zero.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import ysm.cadtopdf.transfer.R;

public class ActivityFolderDetailBindingImpl extends ActivityFolderDetailBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Mask of pending work; any nonzero value makes hasPendingBindings report true. It is read and
     * written only while holding the lock on this instance.
     */
    public long dirtyFlags;

    static {
        // Maps each view id to its slot in the array mapBindings returns, with slot 0 left for the
        // root. The names differ from the ids: folderNameText receives the view with id tvTitle,
        // noDataText the one with tvNoData, and countText the one with tvCount.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_container1, 1);
        viewIds.put(R.id.ivBack, 2);
        viewIds.put(R.id.tvTitle, 3);
        viewIds.put(R.id.tvEdit, 4);
        viewIds.put(R.id.rvList, 5);
        viewIds.put(R.id.tvNoData, 6);
        viewIds.put(R.id.rlBottom, 7);
        viewIds.put(R.id.tvCount, 8);
        viewIds.put(R.id.tvSave, 9);
        viewIds.put(R.id.tvDelete, 10);
    }

    public ActivityFolderDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The count 11 is the root slot plus the ten ids in the table. No included layouts are
        // expanded.
        this(component, view, mapBindings(component, view, 11, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private ActivityFolderDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StkRelativeLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (StkRecycleView) bindings[5], (TextView) bindings[6], (RelativeLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (StkTextView) bindings[10]);
        // -1 sets every bit, so the binding counts as pending until invalidateAll below narrows
        // the mask to 1.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which here only clears the mask.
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
     * Stores nothing; the result is true for every variable id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No field is observed, matching the zero local field count given to the parent, so a change
     * report never triggers a rebind.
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
