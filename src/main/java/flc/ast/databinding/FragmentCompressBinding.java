/*
 * Holds typed references to the six views of the compress fragment: two container layouts,
 * compress and decompress images, a list and a no-data image. The fields are final and set once by
 * the constructor. The subclass supplies them in the same order as its lookup slots 1 to 6.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class FragmentCompressBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout rlContainer1;
    @NonNull
    public final StkRelativeLayout rlContainer5;
    @NonNull
    public final ImageView ivCompress;
    @NonNull
    public final ImageView ivDecompress;
    @NonNull
    public final StkRecycleView rvList;
    @NonNull
    public final ImageView ivNotData;

    public FragmentCompressBinding(Object obj, View view, int i, StkRelativeLayout rlContainer1, StkRelativeLayout rlContainer5, ImageView ivCompress, ImageView ivDecompress, StkRecycleView rvList, ImageView ivNotData) {
        super(obj, view, i);
        this.rlContainer1 = rlContainer1;
        this.rlContainer5 = rlContainer5;
        this.ivCompress = ivCompress;
        this.ivDecompress = ivDecompress;
        this.rvList = rvList;
        this.ivNotData = ivNotData;
    }
}
