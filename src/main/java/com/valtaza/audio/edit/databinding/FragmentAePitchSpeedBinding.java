/*
 * Gives the pitch and speed page's code one typed handle to each view: the included play bar's own
 * binding, the two seek bars and the two value labels. The fields are final, set once by the
 * subclass constructor, and marked @NonNull.
 */
package com.valtaza.audio.edit.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the pitch and speed page: the play bar and a bar with its value for each.
 */
public abstract class FragmentAePitchSpeedBinding extends ViewDataBinding {
    @NonNull
    public final LayoutAePlayBinding playLayout;
    @NonNull
    public final SeekBar sbPitch;
    @NonNull
    public final SeekBar sbSpeed;
    @NonNull
    public final TextView tvPitch;
    @NonNull
    public final TextView tvSpeed;

    public FragmentAePitchSpeedBinding(Object bindingComponent, View root, int localFieldCount, LayoutAePlayBinding playLayout, SeekBar sbPitch, SeekBar sbSpeed, TextView tvPitch, TextView tvSpeed) {
        super(bindingComponent, root, localFieldCount);
        this.playLayout = playLayout;
        this.sbPitch = sbPitch;
        this.sbSpeed = sbSpeed;
        this.tvPitch = tvPitch;
        this.tvSpeed = tvSpeed;
    }
}
