/*
 * Keeps two tables of labels keyed by the owner's order value, filled once at class load, and
 * picks one by whether the source is compact. Both tables hold the same keys and chains, except
 * key 35.
 */
package app.layout;


public final class PresetStyles extends SectorSource {
    public static PropertyTable portraitStyles = new PropertyTable(19, (PropertyTable) null);
    public static PropertyTable landscapeStyles = new PropertyTable(19, (PropertyTable) null);

    static {
        portraitStyles.put(1, new Label(new SectorChain(12, null)));
        portraitStyles.put(33, new Label(new SectorChain(0, null)));
        // Key 35 carries percent 25 only in the portrait table; the landscape entry has none.
        portraitStyles.put(35, new Label(new SectorChain(0, DefaultValues.percentValue(25.0))));
        portraitStyles.put(41, new Label(new SectorChain(1, null)));
        landscapeStyles.put(1, new Label(new SectorChain(12, null)));
        landscapeStyles.put(33, new Label(new SectorChain(0, null)));
        landscapeStyles.put(35, new Label(new SectorChain(0, null)));
        landscapeStyles.put(41, new Label(new SectorChain(1, null)));
    }

    public PresetStyles(LayoutState2 sec) {
        super(sec);
        // A compact source reads from the landscape table, any other from the portrait table.
        PropertyTable styleMap = isCompact() ? landscapeStyles : portraitStyles;
        context = styleMap.lookup(sec.owner.order);
    }
}
