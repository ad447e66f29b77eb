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
}
