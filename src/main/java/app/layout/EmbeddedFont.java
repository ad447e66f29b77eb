/*
 * Holds raw font bytes with a face index, a glyph count and a hints flag, and subset turns them
 * into an embedding blob: a header written by TrueTypeFont followed by the font data, either
 * packed or xor-masked depending on its size. The returned font has face index 0, so subsetting it
 * again returns it unchanged.
 */
package app.layout;

import app.font.DataLabel;
import app.text.ByteSink;
import app.text.ByteStream;
import app.text.TrueTypeFont;
import app.text.Writer;

/**
 * Embedded font data.
 */
public final class EmbeddedFont {
    public byte[] data;
    public int faceIndex;
    public int glyphCount;
    public boolean includeHints;

    public EmbeddedFont(byte[] data, int faceIndex, int glyphCount, boolean includeHints) {
        // Null data is rejected here, so the null check in subset only matters if the public field
        // is later cleared.
        if (data == null)
            throw new NullPointerException("fontData");

        this.data = data;
        this.faceIndex = faceIndex;
        this.glyphCount = glyphCount;
        this.includeHints = includeHints;
    }

    /**
     * Returns a subsetted copy of the font data, or this font when <see cref="faceIndex" /> is 0.
     *
     * @param needs see description
     * @return Subsetted font data.
     */
    public final EmbeddedFont subset(String needs) {
        if (this.data == null)
            return null;
        if (this.faceIndex == 0)
            return this;
        TrueTypeFont test = new TrueTypeFont();
        boolean lite = includeHints;
        ByteSink sink = new ByteSink(0);
        byte[] output;
        try {
            byte[] header = data;
            byte[] packed;
            int dataType;
            // Data under 0x00400000 bytes is packed by DataLabel.packEotData with type 4; larger
            // data is copied and masked in the copy, so this.data stays unchanged.
            if (header.length < 0x00400000) {
                packed = DataLabel.packEotData(header);
                dataType = 4;
            } else {
                packed = new byte[header.length];
                System.arraycopy(header, 0, packed, 0, header.length);
                DataLabel.xorWithKey(packed);
                dataType = 0x10000000;
            }
            if (packed == null) {
                output = null;
            } else {
                int code = dataType;
                // Including hints sets the low bit of the type code.
                if (lite)
                    code |= 1;
                Writer s = new Writer(sink, 17);
                int size = test.writeEmbeddingHeader(s,
                        test.openFont(new ByteSink(data, false), needs), new byte[0]);
                // p is the stream length before the placeholder long, and is written out after the
                // four header ints.
                long p = s.getStream().length();
                s.getStream().writeLong(0);
                // header fields written ahead of the font data
                s.writeInt((int) ((size & 0xFFFFFFFFL) + packed.length));
                s.writeInt(packed.length);
                s.writeInt(0x00020002);
                s.writeInt(code);
                s.getStream().writeLong(p);
                ((ByteStream) s.data).writeBytes(packed, 0, packed.length);
                output = sink.toByteArray();
            }
        } finally {
            // The sink is closed even when packing or header writing throws.
            sink.close();
        }
        if (output == null)
            return null;
        return new EmbeddedFont(output, 0, this.glyphCount, this.includeHints);
    }

}
