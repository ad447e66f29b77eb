package app.layout;

/**
 * The layout properties of an extended chart series, by id: 0 parent label layout, 1 region label
 * layout, 2 to 6 the visibility of connector lines, mean line, mean marker, non-outliers and
 * outliers, 7 aggregation, 8 binning settings, 10 quartile method, 11 subtotal indexes, 12
 * extensions. An id not set reads as null.
 */
public class LayoutProperties {
    public AttributeStore attrs = new AttributeArray();

    public Object get(int id) {
        return this.attrs.get(id);
    }
}
