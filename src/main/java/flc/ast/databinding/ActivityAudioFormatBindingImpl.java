/*
 * Collects a layout's nine views by resource ID and hands them to the parent constructor, cast to
 * their types: five images, a container, a list, a seek bar and a duration label. The IDs map to
 * slots 1 to 9, and mapBindings fills a ten-slot array with the root at 0. The constructor then
 * tags the root and schedules a rebind. Since no values are bound, executeBindings only resets the
 * dirty flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ysm.cadtopdf.transfer.R;

public class ActivityAudioFormatBindingImpl extends ActivityAudioFormatBinding {
    public long mDirtyFlags = -1;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.ivRotate, 2);
        viewIdMap.put(R.id.iv_play_anim, 3);
        viewIdMap.put(R.id.ivPlay, 4);
        // Slot 5 is cast to SeekBar and slot 6 to TextView; a layout view of another type at
        // either ID throws ClassCastException in the constructor.
        viewIdMap.put(R.id.sbProgress, 5);
        viewIdMap.put(R.id.tvDuration, 6);
        viewIdMap.put(R.id.rvList, 7);
        viewIdMap.put(R.id.rl_container5, 8);
        viewIdMap.put(R.id.ivChange, 9);
    }

    public ActivityAudioFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ActivityAudioFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Five ImageView casts come first, from slots 1, 9, 4, 3 and 2, so their order, not their
        // type, decides which parent parameter each view fills.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[1]
                , (android.widget.ImageView) objects[9]
                , (android.widget.ImageView) objects[4]
                , (android.widget.ImageView) objects[3]
                , (android.widget.ImageView) objects[2]
                , (stark.common.basic.view.container.StkRelativeLayout) objects[8]
                , (stark.common.basic.view.container.StkRecycleView) objects[7]
                , (android.widget.SeekBar) objects[5]
                , (android.widget.TextView) objects[6]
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
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame lead to a single rebind.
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
