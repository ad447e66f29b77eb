package app.text;

/**
 * Reads the point lists of drawing records. A point is packed as by UnitConverter.pack. Points
 * are stored as two floats, as two 16-bit ints when compressed, or as offsets from the point
 * before when relative. The first relative point is taken from origin.
 */
public final class PointReader {
    public final RecordReader reader;
    public final LayoutState layout;
    public final long origin;

    public PointReader(RecordReader reader, LayoutState layout, long origin) {
        this.reader = reader;
        this.layout = layout;
        this.origin = origin;
    }

    public long[] readPoints(int count, boolean relative, boolean compressed) {
        long[] points = new long[count];
        float x = Float.intBitsToFloat((int) this.origin);
        float y = ListUtil.highFloat(this.origin);
        for (int i = 0; i < count; i++) {
            if (relative) {
                x += readRelative();
                y += readRelative();
            } else if (compressed) {
                x = this.reader.readShort();
                y = this.reader.readShort();
            } else {
                x = Float.intBitsToFloat(this.reader.readInt());
                y = Float.intBitsToFloat(this.reader.readInt());
            }
            points[i] = UnitConverter.pack(x, y);
        }
        return points;
    }

    /**
     * One relative offset: a byte with its top bit clear holds a 7-bit signed value; with the top
     * bit set, it and the next byte hold a 15-bit signed value.
     */
    private int readRelative() {
        int first = this.reader.readByte();
        if ((first & 0x80) == 0) {
            return (first << 25) >> 25;
        }
        int value = ((first & 0x7F) << 8) | this.reader.readByte();
        return (value << 17) >> 17;
    }
}
