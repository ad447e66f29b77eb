package app.layout;

import app.font.ParentTable;

public final class SimpleSectorSource extends SectorSource {
	public static StyleTable walkingTable;
	public static StyleTable runningTable;

	static {
		walkingTable = new StyleTable(19, (ParentTable)null);
		SimpleSectorSource.walkingTable.put(1, new Label(new SectorChain(12, DefaultValues.fractionValue(50.0))));
		SimpleSectorSource.walkingTable.put(41, new Label(new SectorChain(12, DefaultValues.fractionValue(90.0))));
		SimpleSectorSource.runningTable = new StyleTable(19, (ParentTable)null);
		SimpleSectorSource.runningTable.put(1, new Label(new SectorChain(12, DefaultValues.fractionValue(50.0))));
		SimpleSectorSource.runningTable.put(33, new Label(new SectorChain(0, DefaultValues.fractionValue(50.0))));
		SimpleSectorSource.runningTable.put(41, new Label(new SectorChain(0, DefaultValues.fractionValue(90.0))));
	}

	/**
	 * The variant check picks the table before the owner's weight selects from it.
	 */
	public SimpleSectorSource(final LayoutState2 state) {
		super(state);
		this.sectors = ((this.isVariant() ? SimpleSectorSource.runningTable : SimpleSectorSource.walkingTable).select(state.owner.weight));
	}
}
