// Stand-in for the chart text measurer (measures and sets a chart text in a font, a renderer's part none of its users shows): it measures no font, so a text is 0 wide and sets as an empty piece.
package app.layout;

import app.text.Bounds;
import app.text.PathRecord;
import app.text.ShapeGroup;

public final class TextMeasurer {
    public static float measureText(String text, ChartItemsRef format, LayoutState2 state) {
        return 0;
    }

    public static float measureSingleLine(String text, ChartItemsRef format, LayoutState2 state) {
        return 0;
    }

    public static TextMeasurer createMeasurer(ChartItemsRef format, LayoutState2 state) {
        return new TextMeasurer();
    }

    public float width(String text) {
        return 0;
    }

    public static String[] toRuns(String text) {
        return new String[] {text};
    }

    public static TextPiece layout(String[] runs, TextLayoutOptions options, LayoutState2 state, boolean wrap, boolean rotate) {
        ShapeGroup shape = new ShapeGroup();
        shape.clipPath = new PathRecord();
        return new TextPiece(shape, Bounds.EMPTY);
    }
}
