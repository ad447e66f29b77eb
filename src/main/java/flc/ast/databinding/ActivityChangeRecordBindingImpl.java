/*
 * Resolves the change-record screen's eight views by resource ID and passes them to the parent
 * constructor. The static block numbers the IDs, and mapBindings places each found view at its
 * number in a nine-slot array. The private constructor casts the slots in parameter order. The
 * dirty flag is the only state: construction and invalidateAll set it, and executeBindings clears
 * it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class ActivityChangeRecordBindingImpl extends ActivityChangeRecordBinding {
    public long mDirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Eight IDs fill slots 1 to 8 with the root at 0. tvEdit sits at slot 2 and binds to
        // countText, the header the screen clicks; tvCount (slot 7) binds to editText.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.tvEdit, 2);
        viewIdMap.put(R.id.rl_container1, 3);
        viewIdMap.put(R.id.rvList, 4);
        viewIdMap.put(R.id.tvNoData, 5);
        viewIdMap.put(R.id.rlBottom, 6);
        viewIdMap.put(R.id.tvCount, 7);
        viewIdMap.put(R.id.tvDelete, 8);
    }

    public ActivityChangeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size, 9, must stay one above the highest slot, 8 for tvDelete; mapping a new ID at 9
        // without raising it would index past the array's end.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ActivityChangeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[1]
                , (android.widget.RelativeLayout) objects[6]
                , (stark.common.basic.view.container.StkRelativeLayout) objects[3]
                , (stark.common.basic.view.container.StkRecycleView) objects[4]
                , (android.widget.TextView) objects[2]
                , (stark.common.basic.view.StkTextView) objects[8]
                , (android.widget.TextView) objects[7]
                , (android.widget.TextView) objects[5]
        );
        ((android.widget.LinearLayout) objects[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings is true until that
        // rebind has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable ID and stores nothing, as the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flag under the lock is all a rebind does; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
