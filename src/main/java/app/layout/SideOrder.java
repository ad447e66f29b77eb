package app.layout;

import app.text.SparseMap;

/**
 * The border sides of a section's settings, taken in the order of a map whose values are side
 * indexes.
 */
public class SideOrder {
    public final DocumentSettings settings;
    public final SparseMap order;

    public SideOrder(DocumentSettings settings, SparseMap order) {
        this.settings = settings;
        this.order = order;
    }

    public int size() {
        return this.order.size();
    }

    /** The border side at index in this order; null when that side has no border. */
    public BorderSpec getSide(int index) {
        return this.settings.borders.sides[(Integer) this.order.valueAt(index)];
    }
}
