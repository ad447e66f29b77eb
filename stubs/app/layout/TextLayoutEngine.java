// Stand-in for the chart text layout engine (lays out a chart text in its box, a layout engine none of its users shows): it sets no text, so the box is the size asked for (none when none is).
package app.layout;

import app.text.Bounds;
import app.text.PathRecord;
import app.text.ShapeGroup;

public final class TextLayoutEngine {
    public Bounds bounds;
    public ShapeGroup group = new ShapeGroup();
    /** Set when the text was turned to fit. */
    public boolean flipped;

    public static TextLayoutEngine layout(TextSpan text, LayoutInput input, LayoutState2 chart, Bounds size, int left, int right, int top, int bottom) {
        TextLayoutEngine result = new TextLayoutEngine();
        result.bounds = size;
        result.group.clipPath = new PathRecord();
        return result;
    }
}
