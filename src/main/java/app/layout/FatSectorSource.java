package app.layout;

public final class FatSectorSource extends SectorSource {
    public static int[] order = {3, 8, 10, 11, 9, 1, 7, 4, 2};

    public FatSectorSource(ChartOptions owner) {
        super(owner);
        int sz = owner.owner.sectorSize;
        SectorTables.checkSize(sz);
        int[] indexes = SectorTables.getSectorIndexes(sz);
        SceneObject[] data = SectorTables.getSectors(sz);
        SectorChain fat = new SectorChain(indexes, data);
        MiniSectorTable difat = SectorTables.getMiniSectorTable(owner.owner.sectorSize, false);
        int levelSize = owner.owner.sectorSize;
        SectorTables.checkSize(levelSize);
        int levelIndex = (levelSize-1)/8;
        FatLevel faf = SectorTables.levels[levelIndex];
        this.context = new Label(fat, difat, faf);
    }

    @Override
    public final SceneObject getFatBlock(int blockIndex) {

        return sectorAt(blockIndex, ((MiniSectorTable) context.miniTable).sectors);
    }

    @Override
    public final SceneObject getMiniFatBlock(int blockIndex) {
        return sectorAt(blockIndex, ((SectorChain) context.chain).sectors);
    }
}
