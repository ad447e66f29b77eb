// Stand-in for the TitleBar library's click listener (not served): taps on the bar's left and
// right views.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onRightClick(View view);
}
