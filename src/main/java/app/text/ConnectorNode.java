package app.text;

/**
 * Colour conversions for drawing on the platform canvas.
 */
public final class ConnectorNode {
    private ConnectorNode() {
    }

    // The colour as the platform's packed ARGB int.
    public static int toArgb(ColorValue color) {
        return color.argb;
    }
}
