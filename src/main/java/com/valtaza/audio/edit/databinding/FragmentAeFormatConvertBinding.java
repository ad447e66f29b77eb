/*
 * Holds the views of the format page for the code that drives it; the subclass fills the three
 * final fields once, in its constructor.
 */
package com.valtaza.audio.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Binding for the format page: the play bar, the format grid and the convert button.
 */
public abstract class FragmentAeFormatConvertBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnStartConvert;
    @NonNull
    public final LayoutAePlayBinding playLayout;
    @NonNull
    public final StkRecycleView rvFormat;

    /**
     * localFieldCount is the number of observed fields the subclass tracks; the subclass passes 0.
     */
    public FragmentAeFormatConvertBinding(Object bindingComponent, View root, int localFieldCount, TextView btnStartConvert, LayoutAePlayBinding playLayout, StkRecycleView rvFormat) {
        super(bindingComponent, root, localFieldCount);
        this.btnStartConvert = btnStartConvert;
        this.playLayout = playLayout;
        this.rvFormat = rvFormat;
    }
}
