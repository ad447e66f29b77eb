package app.layout;

/**
 * How one kind of tracked change is shown: mode 0 not at all, 1 by colour only, 2 bold, 3 italic,
 * 4 underlined, 5 double underlined, 6 struck through, 7 double struck through, 8 property 130
 * set; color is a palette key (0 the author's colour).
 */
public final class ShapeRule {
    /** Insertions: underlined. */
    public static final ShapeRule FIRST = new ShapeRule(4, 0);
    /** Deletions: struck through. */
    public static final ShapeRule SECOND = new ShapeRule(6, 0);
    /** Formatting changes: bold. */
    public static final ShapeRule THIRD = new ShapeRule(2, 0);
    /** Text moved away: double struck through. */
    public static final ShapeRule FOURTH = new ShapeRule(7, 0);
    /** Text moved here: double underlined. */
    public static final ShapeRule FIFTH = new ShapeRule(5, 0);

    public final int mode;
    public final int color;

    public ShapeRule(int mode, int color) {
        this.mode = mode;
        this.color = color;
    }
}
