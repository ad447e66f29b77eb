package app.text;

/**
 * A grid repeated as tileCount tiles.
 */
public final class TiledGrid extends Grid {
    public final int tileCount;

    public TiledGrid(int columns, int rows, int[] values, int tileCount) {
        super(columns, rows, values);
        this.tileCount = tileCount;
    }
}
