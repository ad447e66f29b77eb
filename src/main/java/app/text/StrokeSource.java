package app.text;

/**
 * The stroke of a shape as a line is drawn with it: its colour, whether it shows, its opacity,
 * its weight in points and the cap at its ends.
 */
public interface StrokeSource {
    ColorValue getColor();

    boolean isVisible();

    /** From 0 (clear) to 1 (opaque). */
    double getOpacity();

    double getWeight();

    int getEndCap();
}
