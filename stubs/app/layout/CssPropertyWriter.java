// Stand-in for the CSS property writer (paragraph and run formatting written as CSS declarations): it writes none.
package app.layout;

public final class CssPropertyWriter {
    public static NodeBuffer writeCounted(CountedSource source, boolean singleDigit, int mode) {
        return new NodeBuffer();
    }

    public static void writeRun(ElementRun run, NodeBuffer writer, boolean singleDigit, RangeHelper helper, ResultSink sink, StyleSheet styles, int mode) {
    }
}
