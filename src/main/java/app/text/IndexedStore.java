package app.text;

import java.util.ArrayList;

/**
 * The glyphs of a font being rebuilt, by glyph id in order, and the table of offsets they are
 * laid out at in the glyf table: one per glyph and one more for the end of the last.
 */
public class IndexedStore {
    public final ArrayList<byte[]> glyphs = new ArrayList<>();
    public final Offsets table = new Offsets();

    /** Lays the glyphs out one after another, each padded to four bytes, and fills table. */
    public byte[] layOut() {
        ByteSink sink = new ByteSink(0);
        this.table.size = 0;
        int offset = 0;
        for (byte[] glyph : this.glyphs) {
            this.table.add(offset);
            sink.write(glyph, 0, glyph.length);
            int padded = (glyph.length + 3) & ~3;
            for (int i = glyph.length; i < padded; i++) {
                sink.writeByte((byte) 0);
            }
            offset += padded;
        }
        this.table.add(offset);
        return sink.toByteArray();
    }

    /** A growing list of offsets. */
    public static final class Offsets {
        public int[] items = new int[16];
        public int size;

        public void add(int value) {
            if (this.size == this.items.length) {
                this.items = java.util.Arrays.copyOf(this.items, this.size * 2);
            }
            this.items[this.size++] = value;
        }
    }
}
