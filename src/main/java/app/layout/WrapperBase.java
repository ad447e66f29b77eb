package app.layout;

import app.text.ListStyles;
import app.text.StyleSource;

/**
 * Wraps either list styles or a style source; the other one stays null.
 */
public class WrapperBase {
    public ListStyles styles;
    public StyleSource source;

    public WrapperBase(ListStyles styles) {
        this.styles = styles;
    }

    public WrapperBase(StyleSource source) {
        this.source = source;
    }
}
