/*
 * Sector source whose context is looked up by the owner's order value in a static table of default
 * styles. The table is built once at class load with entries for keys 1, 33 and 41.
 */
package app.layout;


public final class DefaultCellStyles extends SectorSource {
    public static PropertyTable defaultStyles;

    public DefaultCellStyles(LayoutState2 options) {
        super(options);
        // The static block has filled defaultStyles before any constructor can run.
        this.context = defaultStyles.lookup(options.owner.order);
    }

    static {
        PropertyTable table = new PropertyTable(19, (PropertyTable) null);
        defaultStyles = table;
        table.put(1, new Label(new SectorChain(12, DefaultValues.fractionValue(75.0)), new MiniSectorTable(0, 14, null), null));
        table.put(33, new Label(new SectorChain(0, DefaultValues.fractionValue(75.0)), new MiniSectorTable(0, 1, null), null));
        table.put(41, new Label(null, new MiniSectorTable(0, 0, null), null));
    }
}
