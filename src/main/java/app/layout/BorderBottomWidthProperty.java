/*
 * Names the "-aw-border-bottom-width" property by passing that name to NamedProperty.
 */
package app.layout;

public final class BorderBottomWidthProperty extends NamedProperty {
    public BorderBottomWidthProperty() {
        super("-aw-border-bottom-width");
    }
}
