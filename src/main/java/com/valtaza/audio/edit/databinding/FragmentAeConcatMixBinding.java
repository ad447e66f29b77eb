package com.valtaza.audio.edit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the join and mix pages: the play bar, the list of audio and the add button.
 */
public abstract class FragmentAeConcatMixBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAdd;
    @NonNull
    public final LayoutAePlayBinding playLayout;
    @NonNull
    public final RecyclerView rvAudio;

    public FragmentAeConcatMixBinding(Object bindingComponent, View root, int localFieldCount, TextView btnAdd, LayoutAePlayBinding playLayout, RecyclerView rvAudio) {
        super(bindingComponent, root, localFieldCount);
        this.btnAdd = btnAdd;
        this.playLayout = playLayout;
        this.rvAudio = rvAudio;
    }
}
