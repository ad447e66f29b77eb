package app.layout;

/**
 * The defaults of the chart styles 1 to 48 (a chart's style number), by style row ((style - 1) / 8)
 * and style. The code holds no entries for them: every row and style answers the way a missing
 * entry answers beside them (no line, an empty fill table, no effect level).
 */
public final class SectorTables {
    public static final SectorChain[] chains = new SectorChain[6];
    public static final FatLevel[] sources = new FatLevel[6];

    private SectorTables() {
    }

    /** Chart styles run from 1 to 48. */
    public static void validate(int style) {
        if (style < 1 || style > 48) {
            throw new IllegalArgumentException("style");
        }
    }

    /** The fill table of a style; flag picks its variant. */
    public static MiniSectorTable getSizes(int style, boolean flag) {
        validate(style);
        return new MiniSectorTable(0, 0);
    }

    /** The levels of a style's line entries, parallel to getSectors. */
    public static int[] getSectorIndexes(int style) {
        validate(style);
        return new int[0];
    }

    public static SectorBlock[] getSectors(int style) {
        validate(style);
        return new SectorBlock[0];
    }
}
