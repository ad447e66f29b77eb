/*
 * Holds the three tab text views of the home screen as final fields. The subclass that looks the
 * views up assigns them once through the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final TextView tvTab3;

    public ActivityHomeBinding(Object obj, View view, int i, TextView tvTab1, TextView tvTab2, TextView tvTab3) {
        super(obj, view, i);
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTab3 = tvTab3;
    }
}
