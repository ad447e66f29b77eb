package app.text;

/**
 * A record of gradient shapes built from a table of vertices: each item takes indicesPerItem
 * indices into the vertex points and their colors.
 */
public abstract class VertexIndexRecord {
    public final int indicesPerItem;

    public VertexIndexRecord(int indicesPerItem) {
        this.indicesPerItem = indicesPerItem;
    }

    /** Builds one item per index group from the packed vertex points and their colors. */
    public abstract ShapeGroup buildPoints(long[] points, ColorValue[] colors);

    /** Reads count index groups from reader. */
    public abstract void readPairs(DataReader reader, int count);
}
