/*
 * Shorthand named -aw-border-width that expands to the top, right, bottom and left widths.
 */
package app.layout;

public final class BorderWidthProperty extends ShorthandProperty {
    public BorderWidthProperty() {
        super("-aw-border-width", "-aw-border-top-width", "-aw-border-right-width", "-aw-border-bottom-width", "-aw-border-left-width");
    }
}
