package app.layout;

/**
 * How a connector shape is attached: the ids of the shapes its start and its end are joined to,
 * and the connection site on each of them. A connector keeps it under property 4156.
 */
public class ShapeConnector {
    public int startId;
    public int startLoc;
    public int endId;
    public int endLoc;
}
