package app.layout;

import app.text.ColorValue;

/**
 * The shading behind a run of text, as its style gives it.
 */
public class TextSpacing {
    /** The background colour; ColorValue.EMPTY when the background is transparent. */
    public ColorValue background;

    public TextSpacing copy() {
        TextSpacing copy = new TextSpacing();
        copy.background = this.background;
        return copy;
    }
}
