package app.text;

/**
 * Fills with one colour.
 */
public final class SolidFill extends Brush {
    public ColorValue color;

    public SolidFill(ColorValue color) {
        super(0);
        this.color = color;
    }

    // A fully transparent colour paints nothing.
    @Override
    public boolean isEmpty() {
        return this.color.argb >>> 24 == 0;
    }

    @Override
    public void apply(GeometryTransform transform) {
        this.color = transform.transform(this.color);
    }
}
