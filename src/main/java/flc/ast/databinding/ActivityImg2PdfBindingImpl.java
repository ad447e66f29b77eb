/*
 * Builds the Img2Pdf binding from an inflated view. The static id table sends each view to a slot
 * of the array mapBindings returns, and the private constructor casts slots 1 to 7 into the
 * parent's fields in that order. A dirty mask, read and written under the instance lock, tracks
 * pending work. With no bound variables, executeBindings only resets it.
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

public class ActivityImg2PdfBindingImpl extends ActivityImg2PdfBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        // rl_container1 fills slot 1 and so becomes eventContainer. The remaining ids follow the
        // parent's field order through slot 7.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_container1, 1);
        viewIds.put(R.id.rvList, 2);
        viewIds.put(R.id.tvNoData, 3);
        viewIds.put(R.id.ivBack, 4);
        viewIds.put(R.id.ivOutPut, 5);
        viewIds.put(R.id.tvSelector, 6);
        viewIds.put(R.id.tvSelectCount, 7);
    }

    public ActivityImg2PdfBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Eight slots: the root at 0 plus seven ids.
        this(component, view, mapBindings(component, view, 8, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private ActivityImg2PdfBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StkRelativeLayout) bindings[1], (StkRecycleView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (StkTextView) bindings[6], (TextView) bindings[7]);
        // -1 sets every bit, so the binding counts as pending even before invalidateAll narrows
        // the mask to 1.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the mask.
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
     * Accepts any id without storing the value, always returning true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false: with zero local fields there is nothing to observe.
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
