package app.common;

/**
 * One group of points of a path item. The type tells how its points make a path: LINES for
 * straight segments through them, CURVES for cubic curves (a start, then two control points and
 * an end for each curve).
 */
public class PathGroup {
    public static final int LINES = 0;
    public static final int CURVES = 1;

    public int type;
}
