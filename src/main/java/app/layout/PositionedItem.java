package app.layout;

/**
 * A data point of a series (c:dPt): its settings by key, 0 its index, then the same keys as a
 * series' data point format (1 explosion, 2 invert if negative, 3 bubble 3D, 4 marker, 5 shape
 * properties, 6 picture options, 7 extensions).
 */
public class PositionedItem extends DataPoint {
    public AttributeMap attrs = new AttributeMap();

    public PositionedItem() {
    }

    /** A point of a series of the chart (ItemIndex makes one for an index it has none for). */
    public PositionedItem(ChartModel chart) {
        // Over the defaults of a point until it joins a series (ItemIndex.register).
        this.attrs = new AttributeMap((byte) 0);
    }

    /** Whether the point is set: it has a setting of its own besides its index. */
    public boolean isDefined() {
        return hasFormat();
    }

    /** The index of the point (key 0), 0 when not set. */
    public int getIndex() {
        Object index = this.attrs.getOwn(0);
        return index == null ? 0 : ((Integer) index).intValue();
    }

    /** Whether the point has a setting of its own besides its index. */
    public boolean hasFormat() {
        for (Integer key : ((LayeredAttributeStore) this.attrs.store).values.keySet()) {
            if (key.intValue() != 0) {
                return true;
            }
        }
        return false;
    }

    /** The point's format, as the chart renderer styles its shapes by it. */
    public SeriesStyle properties() {
        return getFormat();
    }

    public SeriesMarker marker() {
        return getFormat() == null ? null : getFormat().getMarker();
    }
}
