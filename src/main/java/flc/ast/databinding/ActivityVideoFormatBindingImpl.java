/*
 * Creates the binding for the video-format layout. It maps five view ids to slots 1 to 5, collects
 * the views with mapBindings and passes them by position to the base constructor. Nothing is
 * bound, so the binding's only state is dirtyFlags. That flag is set during construction and
 * cleared when executeBindings runs after requestRebind.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

import ysm.cadtopdf.transfer.R;

public class ActivityVideoFormatBindingImpl extends ActivityVideoFormatBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.ivBack, 1);
        viewIds.put(R.id.videoPlayer, 2);
        viewIds.put(R.id.rvList, 3);
        viewIds.put(R.id.rl_container5, 4);
        viewIds.put(R.id.ivChange, 5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ActivityVideoFormatBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Six slots: the root at slot 0 and the five ids from viewIds.
        this(component, view, mapBindings(component, view, 6, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private ActivityVideoFormatBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The argument order differs from the slot order. Slot 5 (ivChange) is the second
        // argument, and slot 2 (videoPlayer) is the last.
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[5], (StkRelativeLayout) bindings[4], (StkRecycleView) bindings[3], (StandardGSYVideoPlayer) bindings[2]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the binding be found again from the root view.
        // The cast of slot 0 to LinearLayout above fails if the layout's root is another type.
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
