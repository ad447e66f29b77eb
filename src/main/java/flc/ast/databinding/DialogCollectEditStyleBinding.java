/*
 * Holds a typed reference to a dialog's list view, stored in a final field when the Impl subclass
 * calls the constructor.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class DialogCollectEditStyleBinding extends ViewDataBinding {
    @NonNull
    public final StkRecycleView listView;

    public DialogCollectEditStyleBinding(Object obj, View view, int i, StkRecycleView listView) {
        super(obj, view, i);
        this.listView = listView;
    }
}
