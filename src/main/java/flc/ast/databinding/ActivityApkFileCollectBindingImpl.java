/*
 * Builds the collect screen's view references from an inflated tree by resource ID. The static map
 * gives each ID an array slot, and mapBindings fills the array with the root at slot 0. The
 * private constructor then casts each slot into the parent constructor. With no layout variables,
 * binding only moves a dirty flag: invalidateAll sets it and executeBindings clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class ActivityApkFileCollectBindingImpl extends ActivityApkFileCollectBinding {
    /**
     * Starts with every bit set and becomes 1 in the constructor's invalidateAll; while it is
     * nonzero, hasPendingBindings returns true.
     */
    public long mDirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Keys are view IDs and values are slots; ivBack gets slot 1, so objects[1] becomes
        // backImage.
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.ivEdit, 2);
        viewIdMap.put(R.id.tvSelectAll, 3);
        viewIdMap.put(R.id.rl_container1, 4);
        viewIdMap.put(R.id.rvList, 5);
        viewIdMap.put(R.id.tvNoData, 6);
        viewIdMap.put(R.id.rlBottom, 7);
        viewIdMap.put(R.id.tvCount, 8);
        viewIdMap.put(R.id.tvCollect, 9);
    }

    public ActivityApkFileCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 10 holds the root at slot 0 plus slots 1 to 9; a mapped slot of 10 or more
        // would fall outside it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ActivityApkFileCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[1]
                , (android.widget.ImageView) objects[2]
                , (android.widget.RelativeLayout) objects[7]
                , (stark.common.basic.view.container.StkRelativeLayout) objects[4]
                , (stark.common.basic.view.container.StkRecycleView) objects[5]
                , (stark.common.basic.view.StkTextView) objects[9]
                , (android.widget.TextView) objects[8]
                , (android.widget.TextView) objects[6]
                , (android.widget.TextView) objects[3]
        );
        ((android.widget.LinearLayout) objects[0]).setTag(null);
        // Runs after the root, cast to LinearLayout, has had its layout tag cleared; a root of
        // another type throws ClassCastException before this. It stores this binding on the root
        // so the binding can be found from the view.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
