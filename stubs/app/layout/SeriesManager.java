// Stand-in for the chart text measurer and line renderer (a renderer's parts none of its users shows): it measures no font, so a line of text is 0 high, and resolves no line format, so a line has no stroke.
package app.layout;

import app.text.LineStyle;

public final class SeriesManager {
    public static float getPreviousAnalyzer(ChartItemsRef format, LayoutState2 state) {
        return 0;
    }

    public static LineStyle resolveStroke(LeaderLineList format, LineResolver resolver, int index) {
        return null;
    }
}
