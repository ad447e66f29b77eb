// Stand-in for the chart shape renderer (the line, fill and effects of a chart's point shapes worked out from their format and the chart style, a renderer none of its users shows): the stroke a line is drawn with; it makes none.
package app.layout;

import app.text.LineStyle;

public final class StrokeFactory {
    private StrokeFactory() {
    }

    public static LineStyle create(ParagraphProps line, TextStyleSet styles, SectorSource fill, int index) {
        return null;
    }
}
