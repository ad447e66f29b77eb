/*
 * Adapts either a ViewSource or a ListStyles by passing it straight to ContentAdapter.
 */
package app.layout;

import app.text.ListStyles;
import app.text.ViewSource;

public final class ViewAdapter extends ContentAdapter {
    public ViewAdapter(ViewSource view, int depth) {
        super(view);
    }

    public ViewAdapter(ListStyles styles, int depth) {
        super(styles);
    }
}
