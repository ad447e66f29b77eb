package app.layout;

/**
 * Something laid out with a size and a baseline.
 */
public interface Measurable {
    int getWidth();

    int getHeight();

    /** The distance from the top to the baseline, or -1 when there is none. */
    int getBaselineOffset();
}
