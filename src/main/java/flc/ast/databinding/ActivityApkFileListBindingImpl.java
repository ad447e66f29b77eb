/*
 * Resolves the file-list screen's ten views by resource ID and passes them to the parent
 * constructor. mapBindings walks the inflated tree into an array indexed by the slots in
 * viewIdMap, with slot 0 being the root. The private constructor then casts each entry. Binding
 * does nothing beyond tracking a dirty flag, since the layout has no variables.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class ActivityApkFileListBindingImpl extends ActivityApkFileListBinding {
    public long mDirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.ivEdit, 2);
        viewIdMap.put(R.id.tvSelectAll, 3);
        viewIdMap.put(R.id.rl_container1, 4);
        // Slot 5 is the text input; the private constructor passes objects[5] first, as
        // contentEditText.
        viewIdMap.put(R.id.etContent, 5);
        viewIdMap.put(R.id.rvList, 6);
        viewIdMap.put(R.id.tvNoData, 7);
        viewIdMap.put(R.id.rlBottom, 8);
        viewIdMap.put(R.id.tvCount, 9);
        viewIdMap.put(R.id.tvCollect, 10);
    }

    public ActivityApkFileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is one more than the highest slot, 10 for tvCollect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ActivityApkFileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) objects[5]
                , (android.widget.ImageView) objects[1]
                , (android.widget.ImageView) objects[2]
                , (android.widget.RelativeLayout) objects[8]
                , (stark.common.basic.view.container.StkRelativeLayout) objects[4]
                , (stark.common.basic.view.container.StkRecycleView) objects[6]
                , (stark.common.basic.view.StkTextView) objects[10]
                , (android.widget.TextView) objects[9]
                , (android.widget.TextView) objects[7]
                , (android.widget.TextView) objects[3]
        );
        ((android.widget.LinearLayout) objects[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to hasPendingBindings and executeBindings, which read
        // or clear the flag under the same monitor.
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
        // No variable is declared, so every ID is accepted, nothing is stored and true is
        // returned.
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
