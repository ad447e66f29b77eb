package app.layout;

import app.text.TableTagSet;

/**
 * The VML style and wrap names of a floating shape's position settings, by their stored codes.
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    /** Built-in style names mapped to the names StyleIdRegistry makes ids from; a name not listed stays as it is. */
    public static final java.util.HashMap<String, String> NAMES = new java.util.HashMap<>();

    /** A built-in style's name as the document shows it; no localized names are held, so name itself. */
    public static String localize(int kind, String name) {
        return name;
    }

    /** Horizontal alignment: 0 absolute (no name), 1 left, 2 center, 3 right, 4 inside, 5 outside. */
    private static final TableTagSet HORIZONTAL_POSITIONS = new TableTagSet("", "left", "center", "right", "inside", "outside");

    /** Vertical alignment: 0 absolute (no name), 1 top, 2 center, 3 bottom, 4 inside, 5 outside. */
    private static final TableTagSet VERTICAL_POSITIONS = new TableTagSet("", "top", "center", "bottom", "inside", "outside");

    /** What a horizontal position is measured from: 0 margin, 1 page, 2 text (the column), 3 char. */
    private static final TableTagSet HORIZONTAL_RELATIVES = new TableTagSet("margin", "page", "text", "char");

    /** What a vertical position is measured from: 0 margin, 1 page, 2 text (the paragraph), 3 line. */
    private static final TableTagSet VERTICAL_RELATIVES = new TableTagSet("margin", "page", "text", "line");

    /** What a relative width is a share of. */
    private static final TableTagSet WIDTH_RELATIVES = new TableTagSet("margin", "page", "left-margin-area",
            "right-margin-area", "inner-margin-area", "outer-margin-area");

    /** What a relative height is a share of. */
    private static final TableTagSet HEIGHT_RELATIVES = new TableTagSet("margin", "page", "top-margin-area",
            "bottom-margin-area", "inner-margin-area", "outer-margin-area");

    /** mso-position-horizontal. */
    public static String horizontalPosition(int value) {
        return HORIZONTAL_POSITIONS.getName(value, "");
    }

    /** mso-position-vertical. */
    public static String verticalPosition(int value) {
        return VERTICAL_POSITIONS.getName(value, "");
    }

    /** mso-position-horizontal-relative. */
    public static String horizontalRelative(int value) {
        return HORIZONTAL_RELATIVES.getName(value, "");
    }

    /** mso-position-vertical-relative. */
    public static String verticalRelative(int value) {
        return VERTICAL_RELATIVES.getName(value, "");
    }

    /** mso-width-relative. */
    public static String widthRelative(int value) {
        return WIDTH_RELATIVES.getName(value, "");
    }

    /** mso-height-relative. */
    public static String heightRelative(int value) {
        return HEIGHT_RELATIVES.getName(value, "");
    }

    /** The anchorx of a wrap element: what the shape's horizontal position is measured from. */
    public static String anchorXName(int value) {
        return HORIZONTAL_RELATIVES.getName(value, "");
    }

    /** The anchory of a wrap element: what the shape's vertical position is measured from. */
    public static String anchorYName(int value) {
        return VERTICAL_RELATIVES.getName(value, "");
    }
}
