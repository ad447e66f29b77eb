/*
 * Connects a format cell to ItemAeFormatBinding. The table sends tvFormat to slot 1, mapBindings
 * fills two slots with the root in slot 0, and the constructor casts slot 1 into the field. There
 * are no bound values, so the rebind cycle only sets and clears dirtyFlags.
 */
package com.valtaza.audio.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ysm.cadtopdf.transfer.R;

public class ItemAeFormatBindingImpl extends ItemAeFormatBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvFormat, 1);
    }

    public ItemAeFormatBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, null, viewIds));
    }

    private ItemAeFormatBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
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
        // Nothing is bound, so clearing the flag is the whole rebind and leaves hasPendingBindings
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
