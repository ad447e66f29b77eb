package app.layout;

/**
 * Builds text spans.
 */
public final class TextSpans {
    private TextSpans() {
    }

    /** A span holding the plain text given. */
    public static TextSpan of(String text) {
        TextSpan span = new TextSpan();
        span.setText(text);
        return span;
    }
}
