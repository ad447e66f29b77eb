package app.layout;

/**
 * The settings of a series marker (c:marker) by key: 0 the symbol, 1 the size, 2 the shape
 * properties, 3 the extensions. A key that is not set is left out when the marker is written.
 */
public class MarkerSet implements Cloneable {
    public AttributeStore store = new AttributeArray();

    /** A copy with its own settings. */
    public MarkerSet copy() {
        MarkerSet copy;
        try {
            copy = (MarkerSet) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.store = ((AttributeArray) this.store).copy();
        return copy;
    }
}
