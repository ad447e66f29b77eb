package com.valtaza.audio.edit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

/**
 * Binding for the audio-edit screens: the title bar and the container that holds the screen's fragment.
 */
public abstract class ActivityAeCommonBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TitleBar titleBar;

    public ActivityAeCommonBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flContainer, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.titleBar = titleBar;
    }
}
