package app.layout;

/**
 * A content region that also carries header cell properties.
 */
public class LayoutRegion extends ContentRegion {
    public CellProperties header;
}
