/*
 * Holds a typed reference to the video player of a preview screen, stored once in a final field by
 * the constructor that the Impl subclass calls.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;

    public ActivityVideoPreviewBinding(Object obj, View view, int i, StandardGSYVideoPlayer videoPlayer, StkRelativeLayout relativeLayout) {
        super(obj, view, i);
        this.videoPlayer = videoPlayer;
    }
}
