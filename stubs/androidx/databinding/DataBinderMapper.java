// Stand-in for the androidx data-binding runtime (not served on Maven Central): the table from a
// layout id to its binding class. The app's own table is androidx.databinding.DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
