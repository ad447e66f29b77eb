package app.layout;

/**
 * Helpers of the layout of shapes and pages.
 */
public final class ShapeFactory {
    private ShapeFactory() {
    }

    /** Where a long layout may be aborted; nothing in the library requests an abort, so it goes on. */
    public static void checkAbort() {
    }

    /** A length in pixels at a resolution in dots per inch, in points (1/72 inch). */
    public static double toPoints(int pixels, double dpi) {
        return pixels * 72.0 / dpi;
    }
}
