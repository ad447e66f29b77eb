/*
 * Defines a CSS property whose name depends on a border position code: 1 is right, 2 is left, 3 is
 * inside vertical and any other value is top; the superclass also receives 2.
 */
package app.layout;

public final class BorderStyleProperty2 extends CssProperty {

    public BorderStyleProperty2(
            int borderPosition) {
        super(
                supplyName(
                        borderPosition),
                2);
    }

    // Maps the border position to the name of its style property.
    private static String supplyName(
            int borderPosition) {
        switch (
                borderPosition) {
            case 1:
                return "-aw-border-right-style";

            case 2:
                return "-aw-border-left-style";

            case 3:
                return "-aw-border-insidev-style";
        }
        return "-aw-border-top-style";
    }
}
