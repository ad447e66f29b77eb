/*
 * Builds one shared table of labels when the class loads, keyed by the owner's order value, and
 * each instance sets its context from that table. Keys 1 and 41 hold a single part, while key 33
 * and the keys from 35 onward pair a chain at fraction 75 with a mini table at fraction 20.
 */
package app.layout;



public final class BorderStyles extends SectorSource {
    public static PropertyTable styleTable;

    static {
        styleTable = new PropertyTable(19, (PropertyTable) null);
        styleTable.put(1, new Label(new SectorChain(12,
            DefaultValues.fractionValue(75.0))));
        styleTable.put(33, new Label(
            new SectorChain(0,
                DefaultValues.fractionValue(75.0)),
            new MiniSectorTable(0, 0,
                DefaultValues.fractionValue(20.0)),
            null));
        // Fills one key per entry of defaultLevels, starting at 35, so three levels fill keys 35,
        // 36 and 37; key 41 is put afterwards.
        for (int lev = 0; lev < DefaultValues.defaultLevels.length; lev++) {
            styleTable.put(lev + 35,
                new Label(
                    new SectorChain(0,
                        DefaultValues.fractionValue(75.0)),
                    new MiniSectorTable(0, DefaultValues.defaultLevels[lev],
                        DefaultValues.fractionValue(20.0)),
                    null));
        }
        styleTable.put(41, new Label(
            new MiniSectorTable(0, 0,
                DefaultValues.fractionValue(95.0))));
    }

    public BorderStyles(LayoutState2 state) {
        super(state);
        // The order value selects the table entry; a key that was never put is left to the lookup
        // to resolve.
        context = styleTable.lookup(state.owner.order);
    }
}
