/*
 * Binds the layout of the audio-edit screens: a LinearLayout root that holds the fragment
 * container and the title bar, which are located through viewIds. The layout declares no variables
 * or expressions. The dirty flag therefore only records whether the one rebind requested at
 * construction has run.
 */
package com.valtaza.audio.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hjq.bar.TitleBar;

import ysm.cadtopdf.transfer.R;

public class ActivityAeCommonBindingImpl extends ActivityAeCommonBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // The values are slots in the bindings array. Slot 0 is the root, so mapBindings is given
        // three slots in total.
        viewIds.put(R.id.flContainer, 1);
        viewIds.put(R.id.titleBar, 2);
    }

    public ActivityAeCommonBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills the slots: the root at 0, the container at 1 and the title bar at 2.
        this(component, view, mapBindings(component, view, 3, null, viewIds));
    }

    private ActivityAeCommonBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[1], (TitleBar) bindings[2]);
        // Starts out with every bit set; invalidateAll then sets it to 1, and executeBindings
        // clears it.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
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

    /**
     * The layout has no variables, so nothing is stored, and the method returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to bind, so clearing the flag is enough for hasPendingBindings to report
     * false.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
