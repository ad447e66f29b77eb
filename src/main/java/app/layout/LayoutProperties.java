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

    public void set(int id, Object value) {
        this.attrs.set(id, value);
    }

    /**
     * The value of id, or when it is not set its default (the defaults PropertySet2 lists): 0 for
     * the label layouts (0 and 1), false for the mean line (3) and aggregation (7), true for the
     * mean marker, non-outliers and outliers (4 to 6), 1 for the quartile method (10), else null.
     */
    public Object getSlot(int id) {
        Object value = this.attrs.get(id);
        if (value != null)
            return value;
        switch (id) {
            case 0:
            case 1:
                return 0;
            case 3:
            case 7:
                return Boolean.FALSE;
            case 4:
            case 5:
            case 6:
                return Boolean.TRUE;
            case 10:
                return 1;
            default:
                return null;
        }
    }
}
