package app.layout;

/**
 * Where a connector end is attached: the id of the shape and the index of its connection site.
 */
public class ConnectionReference {
    public int shapeId;
    public int siteIndex;

    public ConnectionReference(int shapeId, int siteIndex) {
        this.shapeId = shapeId;
        this.siteIndex = siteIndex;
    }
}
