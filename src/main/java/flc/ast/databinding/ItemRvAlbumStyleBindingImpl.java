/*
 * Builds the album-row binding from an inflated view. mapBindings walks the view tree and fills a
 * six-slot array, placing each child by the slot viewIds gives its id, and the private constructor
 * hands slots 1 to 5 to the base-class fields in that order. The layout declares no variables, so
 * a rebind only clears dirtyFlags.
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

import ysm.cadtopdf.transfer.R;

public class ItemRvAlbumStyleBindingImpl extends ItemRvAlbumStyleBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivImage, 1);
        viewIds.put(R.id.tvName, 2);
        viewIds.put(R.id.tvDate, 3);
        viewIds.put(R.id.tvSize, 4);
        viewIds.put(R.id.ivCheck, 5);
    }

    public ItemRvAlbumStyleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private ItemRvAlbumStyleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5]);
        // The -1 is replaced at once by invalidateAll; any nonzero value means a rebind is
        // pending, which hasPendingBindings reports.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding so the binding can be looked up again from the
        // view.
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
