/*
 * Maps the output-record screen's nine view IDs to array slots and lets mapBindings collect the
 * views from the inflated tree. The constructor casts each slot into the parent constructor's
 * matching parameter. After construction a rebind is pending until executeBindings runs, which
 * only resets the dirty flag because the layout binds no values.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class ActivityApkOutPutRecordBindingImpl extends ActivityApkOutPutRecordBinding {
    public long mDirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.ivEdit, 2);
        viewIdMap.put(R.id.tvSelectAll, 3);
        viewIdMap.put(R.id.rl_container1, 4);
        viewIdMap.put(R.id.rvList, 5);
        viewIdMap.put(R.id.tvNoData, 6);
        viewIdMap.put(R.id.rlBottom, 7);
        viewIdMap.put(R.id.tvCount, 8);
        // tvDelete takes slot 9, which the constructor casts to StkTextView and passes as
        // deleteButton.
        viewIdMap.put(R.id.tvDelete, 9);
    }

    public ActivityApkOutPutRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ActivityApkOutPutRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Argument order follows the parent parameters, not the slot numbers: slots 1, 2, 7, 4, 5,
        // 8, 9, 6, 3.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[1]
                , (android.widget.ImageView) objects[2]
                , (android.widget.RelativeLayout) objects[7]
                , (stark.common.basic.view.container.StkRelativeLayout) objects[4]
                , (stark.common.basic.view.container.StkRecycleView) objects[5]
                , (android.widget.TextView) objects[8]
                , (stark.common.basic.view.StkTextView) objects[9]
                , (android.widget.TextView) objects[6]
                , (android.widget.TextView) objects[3]
        );
        ((android.widget.LinearLayout) objects[0]).setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 is the whole rebind; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
