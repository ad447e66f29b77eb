package app.layout;

/**
 * The default blocks of a chart's sectors by level: either one level with its block, or levels
 * and blocks given as parallel arrays (the block at i belongs to the level at i).
 */
public class SectorChain {
    public int[] levels;
    public SectorBlock[] sectors;

    public SectorChain(int level, SectorBlock block) {
        this(new int[] {level}, new SectorBlock[] {block});
    }

    public SectorChain(int[] levels, SectorBlock[] sectors) {
        this.levels = levels;
        this.sectors = sectors;
    }
}
