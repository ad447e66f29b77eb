/*
 * Finds the result screen's seven views by resource ID and passes them, cast, to the parent
 * constructor. Slots come from viewIdMap, and mapBindings builds the view array with the root at
 * slot 0. After construction a rebind is pending until executeBindings clears the dirty flag,
 * which is its only work since no values are bound.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class ActivityDeAndCompressResultBindingImpl extends ActivityDeAndCompressResultBinding {
    public long mDirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivBack, 1);
        // tvTitle is slot 2 but reaches titleText as the last argument, since parent order and
        // slot numbers differ.
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.ivIcon, 3);
        viewIdMap.put(R.id.tvName, 4);
        viewIdMap.put(R.id.tvDesc, 5);
        viewIdMap.put(R.id.rl_container5, 6);
        viewIdMap.put(R.id.ivSave, 7);
    }

    public ActivityDeAndCompressResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus seven mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ActivityDeAndCompressResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[1]
                , (android.widget.ImageView) objects[3]
                , (android.widget.ImageView) objects[7]
                , (stark.common.basic.view.container.StkRelativeLayout) objects[6]
                , (android.widget.TextView) objects[5]
                , (android.widget.TextView) objects[4]
                , (android.widget.TextView) objects[2]
        );
        ((android.widget.LinearLayout) objects[0]).setTag(null);
        // The root tag is set before invalidateAll, so the binding is reachable from the view by
        // the time the first rebind is requested.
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
        // After this runs, hasPendingBindings returns false until invalidateAll is called again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
