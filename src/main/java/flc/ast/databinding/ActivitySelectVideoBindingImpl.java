/*
 * Creates the binding for the video-selection layout. The static viewIds table gives each view id
 * a slot, mapBindings fills an array with the views in those slots, and the private constructor
 * passes them to the base class by position. No expressions are bound, so dirtyFlags only records
 * whether one pending pass is still owed. Construction sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it to 0.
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

public class ActivitySelectVideoBindingImpl extends ActivitySelectVideoBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Nonzero while a binding pass is pending. Every read and write of it holds the lock on this.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.ivBack, 1);
        viewIds.put(R.id.ivOutPut, 2);
        viewIds.put(R.id.rl_container1, 3);
        viewIds.put(R.id.rvList, 4);
        viewIds.put(R.id.tvNoData, 5);
        viewIds.put(R.id.rlBottom, 6);
        viewIds.put(R.id.tvCount, 7);
        viewIds.put(R.id.tvSelector, 8);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ActivitySelectVideoBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The array size of 9 covers slot 0 for the root plus slots 1 to 8 from viewIds.
        this(component, view, mapBindings(component, view, 9, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private ActivitySelectVideoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are matched by position. For example, slot 7, the tvCount view, becomes tvSelFile,
        // and slot 6, rlBottom, fills the RelativeLayout parameter.
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[6], (StkRelativeLayout) bindings[3], (StkRecycleView) bindings[4], (TextView) bindings[7], (TextView) bindings[5], (StkTextView) bindings[8]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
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

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
