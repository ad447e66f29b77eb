package app.layout;

/** Size checks of drawing shapes. */
public final class SizeUtil {
    private SizeUtil() {
    }

    /**
     * A new width or height of a shape, never below 0; with resetOriginal the shape's own size
     * (its width or height, by name) takes the value too.
     */
    public static double clamp(DrawingShape shape, double value, boolean resetOriginal, String name) {
        double result = Math.max(0.0, value);
        if (resetOriginal) {
            if ("width".equals(name))
                shape.width = result;
            else
                shape.height = result;
        }
        return result;
    }
}
