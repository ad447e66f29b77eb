/*
 * Holds typed references to the views of a video-selection screen, so callers can reach them
 * without looking views up by id. The Impl subclass finds the views and passes them to the
 * constructor, which stores each one once in a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivitySelectVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOutPut;
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final StkRecycleView rvVideo;
    @NonNull
    public final TextView tvSelFile;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final StkTextView tvSelector;

    /**
     * Subclasses pass views by position. Swapping two views of the same type, such as tvSelFile
     * and tvNoData, still compiles but binds the wrong view.
     */
    public ActivitySelectVideoBinding(Object obj, View view, int i, ImageView ivBack, ImageView ivOutPut, RelativeLayout relativeLayout, StkRelativeLayout container, StkRecycleView rvVideo, TextView tvSelFile, TextView tvNoData, StkTextView tvSelector) {
        // Passes on the binding component, the root view and the number of observed fields. The
        // Impl subclass gives 0 for that number.
        super(obj, view, i);
        this.ivBack = ivBack;
        this.ivOutPut = ivOutPut;
        this.container = container;
        this.rvVideo = rvVideo;
        this.tvSelFile = tvSelFile;
        this.tvNoData = tvNoData;
        this.tvSelector = tvSelector;
    }
}
