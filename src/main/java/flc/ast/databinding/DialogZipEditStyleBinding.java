/*
 * Base binding for a zip dialog layout. Its constructor passes the binding component, the root
 * view and the field count to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public abstract class DialogZipEditStyleBinding extends ViewDataBinding {
    public DialogZipEditStyleBinding(Object obj, View view, int i, StkRecycleView listView) {
        super(obj, view, i);
    }
}
