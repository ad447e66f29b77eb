package app.layout;

/**
 * An item of a line that stands for a marker (code 25604), such as a bookmark or comment mark.
 */
public class MarkerItem extends Base {
    public LineMarker marker;

    public MarkerItem(LineMarker marker) {
        this.marker = marker;
        this.code = 25604;
    }
}
