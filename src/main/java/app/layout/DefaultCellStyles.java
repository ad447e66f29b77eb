package app.layout;

import app.font.ConstructorMarker;

public final class DefaultCellStyles extends Fill {
    public static StyleTable defaultStyles;

    public DefaultCellStyles(ChartOptions options) {
        super(options);
        // The table is built in the static block before any instance exists. Only style ids 1, 33
        // and 41 are registered.
        this.properties = defaultStyles.get(options.format.styleId);
    }

    static {
        StyleTable table = new StyleTable(19, (ConstructorMarker) null);
        defaultStyles = table;
        table.put(1, new ChartContext2(new SectorChain(12, DefaultValues.fractionValue(75.0), (byte) 0), new MiniSectorTable(0, 14, null), null));
        table.put(33, new ChartContext2(new SectorChain(0, DefaultValues.fractionValue(75.0), (byte) 0), new MiniSectorTable(0, 1, null), null));
        table.put(41, new ChartContext2(null, new MiniSectorTable(0, 0, null), null));
    }
}
