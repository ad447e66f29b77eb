/*
 * Abstract binding that holds typed references to six views of one layout: a container, back and
 * add images, a linear layout, a recycler list and a no-data text. A generated subclass finds the
 * views and passes them to the constructor, which stores each one in a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityFileCompressBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final LinearLayout compressLayout;
    @NonNull
    public final StkRecycleView fileList;
    @NonNull
    public final TextView noDataText;

    /**
     * obj, view and i go to ViewDataBinding as the binding component, the root view and the number
     * of observed local fields; the six views must come in the declared order.
     */
    public ActivityFileCompressBinding(Object obj, View view, int i, StkRelativeLayout containerLayout, ImageView backImage, ImageView addImage, LinearLayout compressLayout, StkRecycleView fileList, TextView noDataText) {
        super(obj, view, i);
        this.containerLayout = containerLayout;
        this.backImage = backImage;
        this.addImage = addImage;
        this.compressLayout = compressLayout;
        this.fileList = fileList;
        this.noDataText = noDataText;
    }
}
