package app.layout;

/**
 * A marker written around a run of text, such as an emphasis delimiter. count is how many runs
 * the marker currently covers.
 */
public abstract class MarkerBase {
    public MarkerContext context;
    public MarkerStyle style;
    public int priority;
    public int count;
    public String markerText;

    public MarkerBase(MarkerContext context, MarkerStyle style, int priority) {
        this.context = context;
        this.style = style;
        this.priority = priority;
    }

    public abstract String getMarker();

    public abstract int getLength();

    public abstract boolean applyMarker();

    public int getCount() {
        return this.count;
    }

    public void setMarkerText(String text) {
        this.markerText = text;
    }
}
