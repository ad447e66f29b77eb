/*
 * Holds typed handles to the seven views of the play bar that several pages include. Each page's
 * binding builds one of these from the include's root, and page code then reaches the bar's views
 * through its playLayout field. The fields are final and set once, in parameter order, by the
 * subclass constructor.
 */
package com.valtaza.audio.edit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Binding for the play bar that the audio-edit fragments include as playLayout: file name, play/pause,
 * play animation, play time, seek bar and duration, and the event container.
 */
public abstract class LayoutAePlayBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout eventContainer;
    @NonNull
    public final ImageView ivPlayAnim;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final SeekBar sbPlayTime;
    @NonNull
    public final TextView tvAudioName;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvPlayTime;

    /**
     * Argument order must match the subclass call, which passes slots 1 to 7 in this order.
     * Swapping two TextViews or two ImageViews there would not be caught by the casts.
     */
    public LayoutAePlayBinding(Object bindingComponent, View root, int localFieldCount, StkRelativeLayout eventContainer, ImageView ivPlayAnim, ImageView ivPlayPause, SeekBar sbPlayTime, TextView tvAudioName, TextView tvDuration, TextView tvPlayTime) {
        super(bindingComponent, root, localFieldCount);
        this.eventContainer = eventContainer;
        this.ivPlayAnim = ivPlayAnim;
        this.ivPlayPause = ivPlayPause;
        this.sbPlayTime = sbPlayTime;
        this.tvAudioName = tvAudioName;
        this.tvDuration = tvDuration;
        this.tvPlayTime = tvPlayTime;
    }
}
