/*
 * Connects the format layout to FragmentAeFormatConvertBinding. A static table sends the convert
 * button, the play bar's include root and the format list to slots 1 to 3, and mapBindings fills
 * those slots plus the root in slot 0. With no variables or bound expressions, setVariable keeps
 * nothing and executeBindings only clears the dirty flag.
 */
package com.valtaza.audio.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.container.StkRecycleView;

import ysm.cadtopdf.transfer.R;

public class FragmentAeFormatConvertBindingImpl extends FragmentAeFormatConvertBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btnStartConvert, 1);
        viewIds.put(R.id.playLayout, 2);
        viewIds.put(R.id.rvFormat, 3);
    }

    public FragmentAeFormatConvertBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, null, viewIds));
    }

    // The included play bar is bound here: its root is the view with the include's id.
    private FragmentAeFormatConvertBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], new LayoutAePlayBindingImpl(component, (View) bindings[2]), (StkRecycleView) bindings[3]);
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings take when writing
        // dirtyFlags, so the read sees their last write.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings through the library rather than running it now; the call sits
        // outside the lock.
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
