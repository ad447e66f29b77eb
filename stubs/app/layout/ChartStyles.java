// Stand-in for the chart renderer's style context (the styles a chart's shapes are drawn in, with the line of each series' style), a renderer part none of its users shows.
package app.layout;

public class ChartStyles {
    /** The line of the series style at index: no style sets one, so it is 0 long. */
    public Line lineFor(int index) {
        return new Line();
    }

    public static class Line {
        public long length;
    }
}
