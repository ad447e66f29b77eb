package app.layout;

import app.text.ListStyles;
import app.text.ViewSource;

/**
 * Adapts content given either as a view or as list styles; the other one stays null.
 */
public class ContentAdapter {
    public ViewSource view;
    public ListStyles styles;

    public ContentAdapter(ViewSource view) {
        this.view = view;
    }

    public ContentAdapter(ListStyles styles) {
        this.styles = styles;
    }
}
