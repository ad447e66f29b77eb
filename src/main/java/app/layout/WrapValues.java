package app.layout;

import app.text.TableTagSet;

/** The names of a VML wrap element's values (w10:wrap), in the order the VML specification gives them. */
public final class WrapValues {
    /** ST_WrapType: 0 topAndBottom, 1 square, 2 none, 3 tight, 4 through. */
    public static final TableTagSet WRAP_TYPES = new TableTagSet("topAndBottom", "square", "none", "tight", "through");

    /** ST_WrapSide: 0 both, 1 left, 2 right, 3 largest. */
    public static final TableTagSet WRAP_SIDES = new TableTagSet("both", "left", "right", "largest");
}
