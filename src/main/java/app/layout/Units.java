package app.layout;

import app.text.TableTagSet;

/**
 * Names of DrawingML enumerations, each at the position of its code.
 */
public final class Units {
    private Units() {
    }

    /**
     * Tile flip modes: 0 none, 1 x, 2 y, 3 both.
     */
    public static final TableTagSet flipValues = new TableTagSet("none", "x", "y", "xy");

    /**
     * Rectangle alignments row by row from the top left: 0 tl, 1 t, 2 tr, 3 l, 4 ctr, 5 r, 6 bl,
     * 7 b, 8 br.
     */
    public static final TableTagSet alignments = new TableTagSet("tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br");

    /**
     * The name of the alignment code; an unknown code throws.
     */
    public static String alignmentName(int alignment) {
        String name = alignments.getName(alignment, null);
        if (name == null) {
            throw new IllegalArgumentException("Unknown alignment: " + alignment);
        }
        return name;
    }
}
