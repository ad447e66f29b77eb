/*
 * Holds typed references to the five views of the file fragment: two container layouts and the
 * ivApkList, ivCollect and ivOutPutRecord images. Each is final and assigned once by the
 * constructor. The subclass passes them in the order of its lookup slots 1 to 5.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class FragmentFileBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout rlContainer1;
    @NonNull
    public final StkRelativeLayout rlContainer5;
    @NonNull
    public final ImageView ivApkList;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivOutPutRecord;

    public FragmentFileBinding(Object obj, View view, int i, StkRelativeLayout rlContainer1, StkRelativeLayout rlContainer5, ImageView ivApkList, ImageView ivCollect, ImageView ivOutPutRecord) {
        super(obj, view, i);
        this.rlContainer1 = rlContainer1;
        this.rlContainer5 = rlContainer5;
        this.ivApkList = ivApkList;
        this.ivCollect = ivCollect;
        this.ivOutPutRecord = ivOutPutRecord;
    }
}
