// Stand-in for the reader of CSS border declarations into a paragraph format (a CSS import subsystem none of its users shows): it sets nothing.
package app.layout;

public final class BorderReader {
    private BorderReader() {
    }

    public static void read(StyleSet style, CountedSource format) {
    }
}
