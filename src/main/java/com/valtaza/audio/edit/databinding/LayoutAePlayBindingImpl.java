/*
 * Builds LayoutAePlayBinding from the play bar's root view, which the page bindings pass in as the
 * include's root. The table sends seven view ids to slots 1 to 7, mapBindings fills an eight-slot
 * array with the root in slot 0, and the constructor casts each slot to its field. The bar binds
 * no values, so the dirty-flag cycle has no view work to do.
 */
package com.valtaza.audio.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.container.StkRelativeLayout;

import ysm.cadtopdf.transfer.R;

public class LayoutAePlayBindingImpl extends LayoutAePlayBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.eventContainer, 1);
        viewIds.put(R.id.ivPlayAnim, 2);
        viewIds.put(R.id.ivPlayPause, 3);
        viewIds.put(R.id.sbPlayTime, 4);
        viewIds.put(R.id.tvAudioName, 5);
        viewIds.put(R.id.tvDuration, 6);
        viewIds.put(R.id.tvPlayTime, 7);
    }

    public LayoutAePlayBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 8 is the seven ids plus the root slot.
        this(component, view, mapBindings(component, view, 8, null, viewIds));
    }

    private LayoutAePlayBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (StkRelativeLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (SeekBar) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        // The constructor starts dirty. invalidateAll then sets 1 and asks for a rebind, and
        // executeBindings brings the flag to 0.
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
