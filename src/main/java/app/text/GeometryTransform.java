package app.text;

/**
 * A change of colours applied to drawn content: to the colours of brushes and to the pixels of
 * images.
 */
public abstract class GeometryTransform {
    // The colour this transform gives for an ARGB colour.
    public abstract int transformColor(int argb);

    public ColorValue transform(ColorValue color) {
        return color == null ? null : new ColorValue(transformColor(color.argb));
    }

    // New stops with the colours changed; null stays null.
    public GradientStop[] transform(GradientStop[] stops) {
        if (stops == null) {
            return null;
        }
        GradientStop[] result = new GradientStop[stops.length];
        for (int i = 0; i < stops.length; i++) {
            result[i] = new GradientStop(transform(stops[i].color), stops[i].offset);
        }
        return result;
    }

    // A changed copy of the brush; the brush itself is left as it is. Null stays null.
    public Brush transform(Brush brush) {
        if (brush == null) {
            return null;
        }
        Brush copy = brush.copyState();
        copy.apply(this);
        return copy;
    }

    // Changes every pixel of the image being rebuilt.
    public void applyTo(GeometryBuilder builder) {
        for (int i = 0; i < builder.pixels.length; i++) {
            builder.pixels[i] = transformColor(builder.pixels[i]);
        }
    }

    // The image bytes with every pixel changed, encoded again.
    public byte[] transformImage(byte[] data) {
        GeometryBuilder builder = new GeometryBuilder(data);
        try {
            applyTo(builder);
            builder.finish();
            return builder.result();
        } finally {
            builder.dispose();
        }
    }
}
