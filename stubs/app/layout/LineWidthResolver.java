// Stand-in for the chart shape renderer (the line, fill and effects of a chart's point shapes worked out from their format and the chart style, a renderer none of its users shows): the stroke a line format resolves to; it resolves none, so the width is 0.
package app.layout;

import app.text.ColorValue;
import app.text.LineStyle;

public final class LineWidthResolver {
    private LineWidthResolver() {
    }

    public static LineStyle resolve(ParagraphProps line, SectorSource styles, int index, boolean flag) {
        return new LineStyle(ColorValue.DEFAULT_COLOR, 0);
    }
}
