package app.layout;

/**
 * The font metrics a layout node is measured with; deferred while they still wait for their font
 * (NodeOrderComparator sorts such nodes after the others).
 */
public class FontMetrics {
    /** The metrics of a node measured at once, as every node here is. */
    public static final FontMetrics MEASURED = new FontMetrics();

    public boolean deferred;
}
