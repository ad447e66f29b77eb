/*
 * Gives an adapter's code a typed handle to the one label of a format cell, set once by the
 * subclass constructor.
 */
package com.valtaza.audio.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a cell of the format grid.
 */
public abstract class ItemAeFormatBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFormat;

    public ItemAeFormatBinding(Object bindingComponent, View root, int localFieldCount, TextView tvFormat) {
        super(bindingComponent, root, localFieldCount);
        this.tvFormat = tvFormat;
    }
}
