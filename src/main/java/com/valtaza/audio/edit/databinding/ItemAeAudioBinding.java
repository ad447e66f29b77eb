package com.valtaza.audio.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a row of the join/mix list: the file name and its remove image.
 */
public abstract class ItemAeAudioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final TextView tvName;

    public ItemAeAudioBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivDelete, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.tvName = tvName;
    }
}
