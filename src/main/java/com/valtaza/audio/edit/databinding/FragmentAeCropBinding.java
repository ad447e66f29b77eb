package com.valtaza.audio.edit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

/**
 * Binding for the crop page: the play bar and the track view that selects the range.
 */
public abstract class FragmentAeCropBinding extends ViewDataBinding {
    @NonNull
    public final LayoutAePlayBinding playLayout;
    @NonNull
    public final BottomTrackView trackView;

    public FragmentAeCropBinding(Object bindingComponent, View root, int localFieldCount, LayoutAePlayBinding playLayout, BottomTrackView trackView) {
        super(bindingComponent, root, localFieldCount);
        this.playLayout = playLayout;
        this.trackView = trackView;
    }
}
