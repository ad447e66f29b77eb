/*
 * Holds the home fragment's two container layouts and its list as final fields. The subclass
 * assigns them once through the constructor, in the order of its lookup slots 1 to 3.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout rlContainer1;
    @NonNull
    public final StkRecycleView rvList;
    @NonNull
    public final StkRelativeLayout rlContainer5;

    public FragmentHomeBinding(Object obj, View view, int i, StkRelativeLayout rlContainer1, StkRecycleView rvList, StkRelativeLayout rlContainer5) {
        super(obj, view, i);
        this.rlContainer1 = rlContainer1;
        this.rvList = rvList;
        this.rlContainer5 = rlContainer5;
    }
}
