// Stand-in for the TitleBar library's bar (not served): a back arrow on the left, a title in the
// middle and an optional right action.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // Only the context reaches the child views here; XML attributes in attrs, such as a title
        // or icons, are not read in this stub, unlike the library's TitleBar, which takes them
        // from the layout.
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLeftView = newView(context, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        mLeftView.setText("\u2190");
        mLeftView.setContentDescription("Back");
        mTitleView = newView(context, Gravity.CENTER, padding);
        mRightView = newView(context, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        mRightView.setVisibility(GONE);
        setMinimumHeight(padding * 4);
    }

    private TextView newView(Context context, int gravity, int padding) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Sets the title. */
    public TitleBar setTitle(int stringId) {
        mTitleView.setText(stringId);
        return this;
    }

    /** Sets the right action's text and shows it. */
    public TitleBar setRightTitle(int stringId) {
        mRightView.setText(stringId);
        mRightView.setVisibility(VISIBLE);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mLeftView.setOnClickListener(listener::onLeftClick);
        mRightView.setOnClickListener(listener::onRightClick);
        return this;
    }
}
