package app.layout;

/** A value held at one position (master, start or end) of a MarkerSet2, which links it back. */
public class MarkerValue {
    public MarkerSet2 markerSet;
}
