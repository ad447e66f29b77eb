/*
 * Holds typed references to the views of a video-format screen: a back image, a change image, a
 * container, a format list and a video player. The Impl subclass supplies them once through the
 * constructor, which stores each in a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoFormatBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivChange;
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final StkRecycleView rvFormat;
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;

    public ActivityVideoFormatBinding(Object obj, View view, int i, ImageView ivBack, ImageView ivChange, StkRelativeLayout container, StkRecycleView rvFormat, StandardGSYVideoPlayer videoPlayer) {
        // The Impl subclass passes 0 as the observed-field count.
        super(obj, view, i);
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.container = container;
        this.rvFormat = rvFormat;
        this.videoPlayer = videoPlayer;
    }
}
