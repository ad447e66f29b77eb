package app.layout;

/**
 * A group of named styles that are given to an element together.
 */
public final class ElementHandler {
    public final NamedStyle[] styles;

    public ElementHandler(NamedStyle... styles) {
        this.styles = styles;
    }
}
