package app.layout;

/**
 * A comparison value that is not a plain number N or N.M; it is kept as its text, so a
 * comparison against it never holds.
 */
public final class TextSizeSpec {
    public final String text;

    public TextSizeSpec(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
