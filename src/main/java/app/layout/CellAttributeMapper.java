package app.layout;

/**
 * Styles from the presentational attributes of a table cell: width and bgcolor.
 */
public final class CellAttributeMapper {
    private CellAttributeMapper() {
    }

    /** The width attribute, a length or a percentage; one that does not parse adds nothing. */
    public static void applyWidth(RunContext element, StyleBuilder styles) {
        CssValue width = CssValue.parseDimension(element.getAttribute("width"));
        if (width != null) {
            styles.add(new NamedStyle("width", width, (byte) 0));
        }
    }

    /** The bgcolor attribute as background-color; one that does not parse adds nothing. */
    public static void applyBackground(RunContext element, StyleBuilder styles) {
        CssValue color = CssValue.parseColor(element.getAttribute("bgcolor"));
        if (color != null) {
            styles.add(new NamedStyle("background-color", color, (byte) 0));
        }
    }
}
