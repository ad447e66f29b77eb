/*
 * Abstract binding that holds typed references to the views of one layout: five images, a
 * relative-layout container, a recycler list, a seek bar and a duration text. Each reference is
 * final and is set once by the constructor. A concrete subclass finds the inflated views and
 * passes them in.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityAudioFormatBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivChange;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivPlayAnim;
    @NonNull
    public final ImageView ivRotate;
    @NonNull
    public final StkRelativeLayout rlContainer5;
    @NonNull
    public final StkRecycleView rvList;
    @NonNull
    public final SeekBar sbProgress;
    @NonNull
    public final TextView tvDuration;

    /**
     * obj, view and i go straight to ViewDataBinding as the binding component, the root view and
     * the count of observed local fields. The views follow in the order that a subclass must pass
     * them.
     */
    public ActivityAudioFormatBinding(Object obj, View view, int i, ImageView ivBack, ImageView ivChange, ImageView ivPlay, ImageView ivPlayAnim, ImageView ivRotate, StkRelativeLayout rlContainer5, StkRecycleView rvList, SeekBar sbProgress, TextView tvDuration) {
        super(obj, view, i);
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivPlay = ivPlay;
        this.ivPlayAnim = ivPlayAnim;
        this.ivRotate = ivRotate;
        this.rlContainer5 = rlContainer5;
        this.rvList = rvList;
        this.sbProgress = sbProgress;
        this.tvDuration = tvDuration;
    }
}
