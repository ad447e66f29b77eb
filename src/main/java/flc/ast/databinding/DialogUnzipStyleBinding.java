/*
 * Holds typed references to the progress seek bar and the title text of an unzip dialog, each
 * stored once by the constructor that the Impl subclass calls.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUnzipStyleBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final TextView titleText;

    public DialogUnzipStyleBinding(Object obj, View view, int i, SeekBar progressBar, TextView titleText) {
        super(obj, view, i);
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
