// Stand-in for the chart renderer's line drawing (a line in its format at a depth), a renderer part none of its users shows: the line is added unstyled.
package app.layout;

import app.text.DrawItem;

public final class LineRenderer {
    public static void drawRange(long start, long end, float depth, ParagraphProps line, LayoutState2 state) {
        state.top().add(DrawItem.line(start, end));
    }
}
