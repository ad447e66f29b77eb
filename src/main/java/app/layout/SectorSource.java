package app.layout;

/**
 * The chart-style defaults of one chart element, picked by its chart's style number (the
 * subclasses' tables); context holds the picked entry.
 */
public abstract class SectorSource {
    public LayoutState2 owner;
    public Label context;

    public SectorSource(LayoutState2 owner) {
        this.owner = owner;
    }

    /** Whether the element uses the compact variant of its style's defaults; the code sets no such variant. */
    public boolean isCompact() {
        return false;
    }

    /** The default block for series n; an element whose table holds no blocks has none. */
    public SectorBlock blockAt(int n) {
        return null;
    }

    /** The line default for series n; an element without line entries has none. */
    public SectorBlock getMiniFatBlock(int n) {
        return null;
    }

    /** The block for series n, the blocks repeating past their end; null when there are none. */
    public static SectorBlock findBlock(int n, SectorBlock[] blocks) {
        return blocks == null || blocks.length == 0 ? null : blocks[n % blocks.length];
    }
}
