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

/**
 * Holds the views of the video selection screen. Each field is set once in the constructor and
 * never reassigned.
 */
public abstract class ActivitySelectVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView outputImage;
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final StkRecycleView listView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final StkTextView selectorText;

    /**
     * Subclasses pass views by position. Swapping two views of the same type, such as countText
     * and noDataText, still compiles but binds the wrong view.
     */
    public ActivitySelectVideoBinding(Object obj, View view, int i, ImageView backImage, ImageView outputImage, RelativeLayout relativeLayout, StkRelativeLayout containerLayout, StkRecycleView listView, TextView countText, TextView noDataText, StkTextView selectorText) {
        super(obj, view, i);
        this.backImage = backImage;
        this.outputImage = outputImage;
        this.containerLayout = containerLayout;
        this.listView = listView;
        this.countText = countText;
        this.noDataText = noDataText;
        this.selectorText = selectorText;
    }
}
