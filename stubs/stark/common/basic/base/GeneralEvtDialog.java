// Stand-in for the stark.common.basic template framework (not served): a two-button prompt.
package stark.common.basic.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class GeneralEvtDialog {
    private final AlertDialog dialog;

    private GeneralEvtDialog(Builder builder) {
        AlertDialog.Builder b = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.content)
                .setNegativeButton(builder.leftBtnText != null ? builder.leftBtnText : builder.context.getString(android.R.string.cancel), null)
                .setPositiveButton(builder.rightBtnText != null ? builder.rightBtnText : builder.context.getString(android.R.string.ok), null);
        dialog = b.create();
        dialog.setOnShowListener(d -> {
            wire(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), builder.leftBtnListener, null);
            wire(dialog.getButton(DialogInterface.BUTTON_POSITIVE), builder.rightBtnListener, builder.rightBtnTextColor);
        });
    }

    private void wire(Button button, View.OnClickListener listener, Integer textColor) {
        if (textColor != null) {
            button.setTextColor(textColor);
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private Integer rightBtnTextColor;
        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder leftBtnText(String text) {
            this.leftBtnText = text;
            return this;
        }

        public Builder leftBtnListener(View.OnClickListener listener) {
            this.leftBtnListener = listener;
            return this;
        }

        public Builder rightBtnText(String text) {
            this.rightBtnText = text;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            this.rightBtnListener = listener;
            return this;
        }

        public Builder rightBtnTextColor(int color) {
            this.rightBtnTextColor = color;
            return this;
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(this);
        }
    }
}
