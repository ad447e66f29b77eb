package app.layout;

import app.core.StyleFlags;

/**
 * A style entry: its text value and the style flags it carries.
 */
public class StyleNode2 {
    public String value;
    public StyleFlags props;

    public StyleNode2(String value, StyleFlags props) {
        this.value = value;
        this.props = props;
    }
}
