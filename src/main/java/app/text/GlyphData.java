package app.text;

import org.bouncycastle.crypto.engines.RC4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * The RC4 stream cipher of kind 1, with which DocWriter encrypts a binary document's streams. The
 * same name stands for a cursor over a position table and for a glyph record (members below).
 */
public class GlyphData {
    public int kind;
    public RC4Engine engine = new RC4Engine();
    /** As a cursor over a position table (MiniSectorTable.cursorAt): the table, the entry index and its value. */
    public Object table;
    public int index;
    public int current;

    /** As a colour list of a diagram style label (ObjectFactory): its colours and how many there are. */
    public int count;
    public Object[] items;

    public boolean isEmpty() {
        return this.count == 0;
    }

    public GlyphData(int kind) {
        this.kind = kind;
    }

    /** As a glyph record (FontTransformer): its glyphs' metrics (GlyphMetric[]), scale and slope. */
    public Object metrics;
    public int scale;
    public int slope;

    /** A glyph record as FontTransformer.writeGlyphRecords lays it out, its metrics as they are. */
    public static GlyphData read(FontReader reader) {
        GlyphData data = new GlyphData(0);
        GlyphMetric[] metrics = new GlyphMetric[reader.readUInt16()];
        data.scale = reader.readInt();
        data.slope = reader.readInt();
        for (int i = 0; i < metrics.length; i++) {
            metrics[i] = new GlyphMetric();
            metrics[i].advance = reader.readShort();
            metrics[i].lsb = reader.readShort();
            metrics[i].yOffset = reader.readShort();
        }
        data.metrics = metrics;
        return data;
    }

    /** Keys the cipher with the first length bytes of key; its key stream starts afresh. */
    public void setKey(byte[] key, int length) {
        this.engine.init(true, new KeyParameter(key, 0, length));
    }

    /** Encrypts (or, the same way, decrypts) the first count bytes of data into output. */
    public void process(byte[] data, int count, byte[] output) {
        this.engine.processBytes(data, 0, count, output, 0);
    }
}
