/*
 * Builds FragmentAePitchSpeedBinding from an inflated layout. The static table sends five view ids
 * to slots 1 to 5. mapBindings walks the tree once and fills a six-slot array with the root in
 * slot 0, and the private constructor casts each slot to its field type, wrapping slot 1 in its
 * own LayoutAePlayBindingImpl.
 */
package com.valtaza.audio.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ysm.cadtopdf.transfer.R;

public class FragmentAePitchSpeedBindingImpl extends FragmentAePitchSpeedBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.playLayout, 1);
        viewIds.put(R.id.sbPitch, 2);
        viewIds.put(R.id.sbSpeed, 3);
        viewIds.put(R.id.tvPitch, 4);
        viewIds.put(R.id.tvSpeed, 5);
    }

    public FragmentAePitchSpeedBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The constructor reads slots 0 to 5, so this count must stay 6 as long as the table has
        // five entries.
        this(component, view, mapBindings(component, view, 6, null, viewIds));
    }

    // The included play bar is bound here: its root is the view with the include's id.
    private FragmentAePitchSpeedBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, new LayoutAePlayBindingImpl(component, (View) bindings[1]), (SeekBar) bindings[2], (SeekBar) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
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
        // With 0 observed fields nothing is ever registered, so there is no change to react to and
        // false is returned.
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
