// Stand-in for a segment of a text box's chain in the page layout engine (AutoPlaceStep): its owner and host.
package app.layout;

public class BoxSegment extends Node3 {
    public Object owner;
    public Object host;

    public Object getHost() {
        return host;
    }

    public void attachTo(Object host, boolean first) {
        this.host = host;
    }
}
