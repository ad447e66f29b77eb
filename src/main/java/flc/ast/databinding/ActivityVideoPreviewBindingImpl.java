/*
 * Creates the binding for the video-preview layout. viewIds gives gsy_vv slot 1 and rlContainer
 * slot 2, mapBindings collects the views, and the constructor hands both to the base class. The
 * root is cast to StkRelativeLayout, so a root of a different type fails at construction.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import stark.common.basic.view.container.StkRelativeLayout;

import ysm.cadtopdf.transfer.R;

public class ActivityVideoPreviewBindingImpl extends ActivityVideoPreviewBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Starts at -1, is set to 1 by invalidateAll, and returns to 0 once executeBindings runs.
     * hasPendingBindings reports whether it is nonzero.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.gsy_vv, 1);
        viewIds.put(R.id.rlContainer, 2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public ActivityVideoPreviewBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    private ActivityVideoPreviewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StandardGSYVideoPlayer) bindings[1], (StkRelativeLayout) bindings[2]);
        this.dirtyFlags = -1;
        ((StkRelativeLayout) bindings[0]).setTag(null);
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
        // No observed fields are registered, so a field change never asks for a rebind.
        return false;
    }

    /**
     * Nothing is bound, so a pass only marks the binding clean.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
