/*
 * Looks up the result screen's seven views by resource ID and passes them, cast, to the parent
 * constructor. viewIdMap numbers the IDs 1 to 7, and mapBindings gathers the views into an
 * eight-slot array with the root at 0. The constructor then tags the root and schedules a rebind,
 * which only clears the dirty flag since nothing is bound.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class ActivityChangeResultBindingImpl extends ActivityChangeResultBinding {
    public long mDirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivBack, 1);
        // Slot 2 is later cast to the pdfviewpager library class, so the layout must use that view
        // type at this ID.
        viewIdMap.put(R.id.pdfViewPager, 2);
        viewIdMap.put(R.id.flImg, 3);
        viewIdMap.put(R.id.rvList, 4);
        viewIdMap.put(R.id.tvPage, 5);
        viewIdMap.put(R.id.rl_container5, 6);
        viewIdMap.put(R.id.ivSave, 7);
    }

    public ActivityChangeResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ActivityChangeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The first argument is objects[3], the flImg frame, because the parent lists imageFrame
        // first.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) objects[3]
                , (android.widget.ImageView) objects[1]
                , (android.widget.ImageView) objects[7]
                , (es.voghdev.pdfviewpager.library.PDFViewPager) objects[2]
                , (stark.common.basic.view.container.StkRelativeLayout) objects[6]
                , (stark.common.basic.view.container.StkRecycleView) objects[4]
                , (stark.common.basic.view.StkTextView) objects[5]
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
        // Read under the lock that guards the writes, so a flag set on another thread is seen
        // here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every ID is reported as set even though nothing is stored.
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
