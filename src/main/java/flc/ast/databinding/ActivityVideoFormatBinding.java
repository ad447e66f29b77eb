package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Holds the views of the video format screen, including the player. The fields are fixed once
 * constructed.
 */
public abstract class ActivityVideoFormatBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView changeImage;
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final StkRecycleView listView;
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;

    /**
     * Views are matched by position, so the two ImageView parameters must not be swapped.
     */
    public ActivityVideoFormatBinding(Object obj, View view, int i, ImageView backImage, ImageView changeImage, StkRelativeLayout containerLayout, StkRecycleView listView, StandardGSYVideoPlayer videoPlayer) {
        super(obj, view, i);
        this.backImage = backImage;
        this.changeImage = changeImage;
        this.containerLayout = containerLayout;
        this.listView = listView;
        this.videoPlayer = videoPlayer;
    }
}
