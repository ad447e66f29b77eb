/*
 * Gathers the marker values of one parent in master, start and end slots, each of which takes a
 * value only once, along with the layout state used while laying them out.
 */
package app.layout;

public final class MarkerSet2 {
    public CommentNode2 parent;
    public MarkerValue masterValue = null;
    public MarkerValue startValue = null;
    public MarkerValue endValue = null;
    /** The layout tree of the marker laid out now, null for none, and the box laid out without one (ParagraphLayout). */
    public LayoutTree active;
    public BlockBox defaultBox;

    public MarkerSet2() {
    }

    /**
     * Position 1 fills master, 2 fills start and 3 fills end; a filled slot or any other position
     * throws IllegalStateException before anything changes, and only a value that is stored gets
     * linked back to this set.
     */
    public final void setMarkerValue(MarkerValue value, int position) {
        switch (position) {
            case 1:
                if (this.masterValue != null) {
                    throw new IllegalStateException("Master value already initialized.");
                }
                this.masterValue = value;
                break;
            case 2:
                if (this.startValue != null) {
                    throw new IllegalStateException("Start value already initialized.");
                }
                this.startValue = value;
                break;
            case 3:
                if (this.endValue != null) {
                    throw new IllegalStateException("End value already initialized.");
                }
                this.endValue = value;
                break;
            default:
                throw new IllegalStateException("Unexpected marker type.");
        }
        value.markerSet = this;
    }
}
