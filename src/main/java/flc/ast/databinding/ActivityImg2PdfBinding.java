/*
 * Holds typed references to the seven views of the Img2Pdf screen: container, list, empty-state
 * text, back and output images, selector, and selected-count text. The fields are final and set
 * once, in constructor order, from views the subclass has already looked up. Nothing here inflates
 * or changes them.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityImg2PdfBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout eventContainer;
    @NonNull
    public final StkRecycleView rvList;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOutPut;
    @NonNull
    public final StkTextView tvSelector;
    @NonNull
    public final TextView tvSelectCount;

    /**
     * obj and i pass unchanged to ViewDataBinding as the binding component and the observed field
     * count.
     */
    public ActivityImg2PdfBinding(Object obj, View view, int i, StkRelativeLayout eventContainer, StkRecycleView rvList, TextView tvNoData, ImageView ivBack, ImageView ivOutPut, StkTextView tvSelector, TextView tvSelectCount) {
        super(obj, view, i);
        this.eventContainer = eventContainer;
        this.rvList = rvList;
        this.tvNoData = tvNoData;
        this.ivBack = ivBack;
        this.ivOutPut = ivOutPut;
        this.tvSelector = tvSelector;
        this.tvSelectCount = tvSelectCount;
    }
}
