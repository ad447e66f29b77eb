package app.text;

/**
 * Fills with one colour.
 */
public final class SolidFill extends Brush {
    public final ColorValue color;

    public SolidFill(ColorValue color) {
        super(0);
        this.color = color;
    }
}
