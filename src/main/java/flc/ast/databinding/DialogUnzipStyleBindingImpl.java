/*
 * Creates the binding for an unzip dialog. tvTitle takes slot 1 and sbProgress slot 2, mapBindings
 * gathers them with the RelativeLayout root at slot 0, and the constructor passes them on. After
 * that, only dirtyFlags changes, going from pending at construction to 0 once executeBindings
 * runs.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class DialogUnzipStyleBindingImpl extends DialogUnzipStyleBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        viewIds.put(R.id.sbProgress, 2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public DialogUnzipStyleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private DialogUnzipStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The arguments follow the base class order, so slot 2 (sbProgress) comes before slot 1
        // (tvTitle).
        super(component, root, 0, (SeekBar) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // 1 marks the single pass that executeBindings will clear.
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
        // There are no bound values to push to the views, so the pass only marks the binding
        // clean.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
