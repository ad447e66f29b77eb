/*
 * Holds a typed reference to the list view of a dialog layout, set once by the constructor that
 * the Impl subclass calls.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class DialogApkEditStyleBinding extends ViewDataBinding {
    @NonNull
    public final StkRecycleView listView;

    public DialogApkEditStyleBinding(Object obj, View view, int i, StkRecycleView listView) {
        super(obj, view, i);
        this.listView = listView;
    }
}
