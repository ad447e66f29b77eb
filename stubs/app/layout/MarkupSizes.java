// Stand-in for the sizes of the page layout engine's markup area (TextProps.drawBackground fills its width; the engine is not here, so the width is 0).
package app.layout;

public final class MarkupSizes {
    public static final int WIDTH = 0;

    private MarkupSizes() {
    }
}
