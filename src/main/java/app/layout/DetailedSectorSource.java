/*
 * Chooses the detailed sector settings for a chart series by the series' order value. A class-wide
 * PropertyTable is filled once when the class loads. Each new instance then sets its context from
 * the table entry for state.owner.order.
 */
package app.layout;


public final class DetailedSectorSource extends SectorSource {
	/**
	 * Keys come in groups of three: 1-3, 9-11, 17-19, 25-27, 33-35 and 41-43. The first key of
	 * each group uses fractionValue(85.0). The second uses fractionValue(95.0), except key 42,
	 * which passes null. The third uses DefaultValues.levels with percentValue(25.0).
	 */
	public static PropertyTable table;

	static {
		(DetailedSectorSource.table = new PropertyTable(19, (PropertyTable)null)).put(1, new Label(new SectorChain(12, null), new MiniSectorTable(0, 0, DefaultValues.fractionValue(85.0)), null));
		DetailedSectorSource.table.put(2, new Label(new SectorChain(12, null), new MiniSectorTable(0, 0, DefaultValues.fractionValue(95.0)), null));
		DetailedSectorSource.table.put(3, new Label(new SectorChain(12, null), new MiniSectorTable(0, DefaultValues.levels, DefaultValues.percentValue(25.0)), null));
		// Keys 9-11 repeat keys 1-3 but add FatLevel(0). Keys 17-19 and 25-27 drop the
		// SectorChain, pass 2 as MiniSectorTable's first argument, and use FatLevel(1) and
		// FatLevel(2) respectively.
		DetailedSectorSource.table.put(9, new Label(new SectorChain(12, null), new MiniSectorTable(0, 0, DefaultValues.fractionValue(85.0)), new FatLevel(0)));
		DetailedSectorSource.table.put(10, new Label(new SectorChain(12, null), new MiniSectorTable(0, 0, DefaultValues.fractionValue(95.0)), new FatLevel(0)));
		DetailedSectorSource.table.put(11, new Label(new SectorChain(12, null), new MiniSectorTable(0, DefaultValues.levels, DefaultValues.percentValue(25.0)), new FatLevel(0)));
		DetailedSectorSource.table.put(17, new Label(null, new MiniSectorTable(2, 0, DefaultValues.fractionValue(85.0)), new FatLevel(1)));
		DetailedSectorSource.table.put(18, new Label(null, new MiniSectorTable(2, 0, DefaultValues.fractionValue(95.0)), new FatLevel(1)));
		DetailedSectorSource.table.put(19, new Label(null, new MiniSectorTable(2, DefaultValues.levels, DefaultValues.percentValue(25.0)), new FatLevel(1)));
		DetailedSectorSource.table.put(25, new Label(null, new MiniSectorTable(2, 0, DefaultValues.fractionValue(85.0)), new FatLevel(2)));
		DetailedSectorSource.table.put(26, new Label(null, new MiniSectorTable(2, 0, DefaultValues.fractionValue(95.0)), new FatLevel(2)));
		DetailedSectorSource.table.put(27, new Label(null, new MiniSectorTable(2, DefaultValues.levels, DefaultValues.percentValue(25.0)), new FatLevel(2)));
		// Keys 33-35 use SectorChain(0) and no FatLevel; only key 35 gives its chain
		// DefaultValues.levels and fractionValue(25.0).
		DetailedSectorSource.table.put(33, new Label(new SectorChain(0, null), new MiniSectorTable(0, 0, DefaultValues.fractionValue(85.0)), null));
		DetailedSectorSource.table.put(34, new Label(new SectorChain(0, null), new MiniSectorTable(0, 0, DefaultValues.fractionValue(95.0)), null));
		DetailedSectorSource.table.put(35, new Label(new SectorChain(DefaultValues.levels, DefaultValues.fractionValue(25.0)), new MiniSectorTable(0, DefaultValues.levels, DefaultValues.percentValue(25.0)), null));
		// Keys 41-43 repeat keys 25-27, apart from key 42's null third argument.
		DetailedSectorSource.table.put(41, new Label(null, new MiniSectorTable(2, 0, DefaultValues.fractionValue(85.0)), new FatLevel(2)));
		DetailedSectorSource.table.put(42, new Label(null, new MiniSectorTable(2, 0, null), new FatLevel(2)));
		DetailedSectorSource.table.put(43, new Label(null, new MiniSectorTable(2, DefaultValues.levels, DefaultValues.percentValue(25.0)), new FatLevel(2)));
	}

	public DetailedSectorSource(final LayoutState2 state) {
		super(state);
		this.context = DetailedSectorSource.table.lookup(state.owner.order);
	}
}
