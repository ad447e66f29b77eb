/*
 * Chooses simple sector settings for a chart series by the series' order value, from one of two
 * class-wide tables built once at class load. The walking table has keys 1 and 41. The running
 * table has keys 1, 33 and 41, and its key 41 uses SectorChain(0) instead of 12.
 */
package app.layout;


public final class SimpleSectorSource extends SectorSource {
	public static PropertyTable walkingTable;
	public static PropertyTable runningTable;

	static {
		walkingTable = new PropertyTable(19, (PropertyTable)null);
		SimpleSectorSource.walkingTable.put(1, new Label(new SectorChain(12, DefaultValues.fractionValue(50.0))));
		SimpleSectorSource.walkingTable.put(41, new Label(new SectorChain(12, DefaultValues.fractionValue(90.0))));
		SimpleSectorSource.runningTable = new PropertyTable(19, (PropertyTable)null);
		SimpleSectorSource.runningTable.put(1, new Label(new SectorChain(12, DefaultValues.fractionValue(50.0))));
		SimpleSectorSource.runningTable.put(33, new Label(new SectorChain(0, DefaultValues.fractionValue(50.0))));
		SimpleSectorSource.runningTable.put(41, new Label(new SectorChain(0, DefaultValues.fractionValue(90.0))));
	}

	public SimpleSectorSource(final LayoutState2 state) {
		super(state);
		// isCompact() selects the running table and otherwise the walking table; the lookup key is
		// state.owner.order.
		this.context = ((this.isCompact() ? SimpleSectorSource.runningTable : SimpleSectorSource.walkingTable).lookup(state.owner.order));
	}
}
