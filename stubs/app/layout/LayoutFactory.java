// Stand-in for the layout engine's box factory (the inline and block boxes a chart is laid out in, by mode and number type; an engine none of its users shows): it makes none.
package app.layout;

public final class LayoutFactory {
    private LayoutFactory() {
    }

    public static LayoutBox newInline(int mode, int numberType) {
        return null;
    }

    public static LayoutBox newBlock(int mode) {
        return null;
    }
}
