/*
 * Builds a sector source for the owner's order. The constructor validates the order, groups sector
 * indexes and blocks into a SectorChain, takes mini-sector sizes as a MiniSectorTable and picks a
 * FatLevel, bundling all three into the Label kept in context. The two lookups then search either
 * the table's blocks or the chain's sectors.
 */
package app.layout;

public final class FatSectorSource extends SectorSource {
    public static int[] order = {3, 8, 10, 11, 9, 1, 7, 4, 2};

    public FatSectorSource(LayoutState2 owner) {
        super(owner);
        int sz = owner.owner.order;
        SectorTables.validate(sz);
        int[] indexes = SectorTables.getSectorIndexes(sz);
        SectorBlock[] data = SectorTables.getSectors(sz);
        SectorChain fat = new SectorChain(indexes, data);
        MiniSectorTable difat = SectorTables.getSizes(owner.owner.order, false);
        int levelSize = owner.owner.order;
        SectorTables.validate(levelSize);
        // Levels come in groups of eight: orders 1 to 8 give index 0, and 9 to 16 give index 1.
        int levelIndex = (levelSize-1)/8;
        FatLevel faf = SectorTables.sources[levelIndex];
        this.context = new Label(fat, difat, faf);
    }

    @Override
    public final SectorBlock blockAt(int blockIndex) {

        return findBlock(blockIndex, ((MiniSectorTable) context.payload).blocks);
    }

    @Override
    public final SectorBlock getMiniFatBlock(int blockIndex) {
        // Searches the chain's sectors, not the mini table used by blockAt.
        return findBlock(blockIndex, ((SectorChain) context.chain).sectors);
    }
}
