package app.layout;

/**
 * A node of kind 17 of a tree of markup tokens (EmptyMatcher); also made for a chart (SeriesReader,
 * item 6).
 */
public class Marker extends ContainerTag
{
    public Marker() {
        this.kind = 17;
    }

    public Marker(ChartModel chart) {
        this();
    }
}
