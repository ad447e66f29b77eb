/*
 * Creates the binding for an app-detail dialog layout. Six view ids get slots 1 to 6, and
 * mapBindings gathers the views into a seven-slot array with the root at slot 0. The private
 * constructor then passes them to the base class by position. Nothing is bound to expressions, so
 * dirtyFlags only records the one pass left pending from construction until executeBindings runs.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class DialogAppDetailStyleBindingImpl extends DialogAppDetailStyleBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.tvFolderName, 1);
        viewIds.put(R.id.tvSize, 2);
        viewIds.put(R.id.tvTime, 3);
        viewIds.put(R.id.tvLocation, 4);
        viewIds.put(R.id.llInstall, 5);
        viewIds.put(R.id.llDelete, 6);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public DialogAppDetailStyleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 7, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private DialogAppDetailStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The arguments are slots 6, 5, 1, 4, 2 and 3, that is llDelete, llInstall, tvFolderName,
        // tvLocation, tvSize and tvTime. The two layouts come first and the four text views
        // follow.
        super(component, root, 0, (LinearLayout) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        // The root, cast to RelativeLayout, is tagged with this binding so the binding can be
        // found again from the view.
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
