/*
 * Holds typed references to the seven views of the SelectAudio screen: back and output images,
 * container, list, empty-state text, count text and selector. The fields are final and are
 * assigned once from constructor arguments. The subclass passes these in the same order as its
 * lookup slots 1 to 7.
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

public abstract class ActivitySelectAudioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivOutPut;
    @NonNull
    public final StkRelativeLayout eventContainer;
    @NonNull
    public final StkRecycleView rvList;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvSelectCount;
    @NonNull
    public final StkTextView tvSelector;

    public ActivitySelectAudioBinding(Object obj, View view, int i, ImageView ivBack, ImageView ivOutPut, StkRelativeLayout eventContainer, StkRecycleView rvList, TextView tvNoData, TextView tvSelectCount, StkTextView tvSelector) {
        super(obj, view, i);
        this.ivBack = ivBack;
        this.ivOutPut = ivOutPut;
        this.eventContainer = eventContainer;
        this.rvList = rvList;
        this.tvNoData = tvNoData;
        this.tvSelectCount = tvSelectCount;
        this.tvSelector = tvSelector;
    }
}
