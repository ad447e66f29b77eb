// Stand-in for the reader of CSS margin and line-height declarations into a paragraph format (a CSS import subsystem none of its users shows): it sets nothing.
package app.layout;

public final class SpacingReader {
    private SpacingReader() {
    }

    public static void read(StyleSet style, boolean inline, CountedSource format) {
    }
}
