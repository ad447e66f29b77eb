package androidx.databinding;

import android.view.View;

/**
 * The app's table from a layout id to its binding, the one that the Android build would generate.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            default:
                return null;
        }
    }
}
