package app.layout;

/** Paragraph properties that hold a length. */
public final class LengthProperty {
    private LengthProperty() {
    }

    /** Stores the length, in points, under key. */
    public static void store(double points, CountedSource format, int key) {
        format.set(key, points);
    }
}
