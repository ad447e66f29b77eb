package app.text;

/**
 * One entry of the point encoding of a packed glyph: how many bits the x and y magnitudes take and
 * what is subtracted from each before it is written. The flag of a point (without its off-curve
 * bit) indexes table.
 */
public final class ChartSeries {
    public final int xBits;
    public final int yBits;
    public final int xOffset;
    public final int yOffset;

    public ChartSeries(int xBits, int yBits, int xOffset, int yOffset) {
        this.xBits = xBits;
        this.yBits = yBits;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * 0-9 move in y only and 10-19 in x only, 8 bits past a 256 step; 20-83 take 4 bits each past
     * 1 + 16 steps, 84-119 8 bits past 1 + 256 steps, 120-123 12 bits past 1, 124-127 16 bits.
     */
    public static final ChartSeries[] table = buildTable();

    private static ChartSeries[] buildTable() {
        ChartSeries[] result = new ChartSeries[128];
        for (int i = 0; i < 10; i++) {
            result[i] = new ChartSeries(0, 8, 0, (i / 2) * 256);
        }
        for (int i = 10; i < 20; i++) {
            result[i] = new ChartSeries(8, 0, ((i - 10) / 2) * 256, 0);
        }
        for (int i = 20; i < 84; i++) {
            int j = i - 20;
            result[i] = new ChartSeries(4, 4, 1 + 16 * (j / 16), 1 + 16 * ((j % 16) / 4));
        }
        for (int i = 84; i < 120; i++) {
            int j = i - 84;
            result[i] = new ChartSeries(8, 8, 1 + 256 * (j / 12), 1 + 256 * ((j % 12) / 4));
        }
        for (int i = 120; i < 124; i++) {
            result[i] = new ChartSeries(12, 12, 1, 1);
        }
        for (int i = 124; i < 128; i++) {
            result[i] = new ChartSeries(16, 16, 0, 0);
        }
        return result;
    }
}
