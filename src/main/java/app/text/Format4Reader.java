/*
 * Reads a format 4 cmap subtable at the record's offset into a code-to-glyph Registry along with
 * its language. It reads the parallel end, start, delta and range-offset arrays, then walks each
 * code of each segment and keeps only codes whose glyph is not 0.
 */
package app.text;

/**
 * Reads a format 4 'cmap' subtable: segments of characters, each mapped by a delta or through
 * the glyph id array.
 */
public final class Format4Reader {
    private Format4Reader() {
    }

    public static CmapData read(FontReader reader, CmapSubtable record) {
        ByteStream stream = reader.input.stream;
        stream.seek(record.offset);
        reader.readUInt16();
        reader.readUInt16();
        int language = reader.readUInt16();
        int segCount = reader.readUInt16() / 2;
        // Skips searchRange, entrySelector and rangeShift, since the segment count alone is
        // enough.
        reader.readBytes(6);
        int[] endCodes = new int[segCount];
        for (int i = 0; i < segCount; i++) {
            endCodes[i] = reader.readUInt16();
        }
        reader.readUInt16();
        int[] startCodes = new int[segCount];
        for (int i = 0; i < segCount; i++) {
            startCodes[i] = reader.readUInt16();
        }
        int[] deltas = new int[segCount];
        for (int i = 0; i < segCount; i++) {
            deltas[i] = reader.readShort();
        }
        // Each idRangeOffset counts from its own position, so the start of the array is kept.
        long rangeOffsetsStart = stream.position();
        int[] rangeOffsets = new int[segCount];
        for (int i = 0; i < segCount; i++) {
            rangeOffsets[i] = reader.readUInt16();
        }
        Registry<Integer> mapping = new Registry<>();
        for (int i = 0; i < segCount; i++) {
            for (int code = startCodes[i]; code <= endCodes[i] && code != 0xFFFF; code++) {
                int glyph;
                if (rangeOffsets[i] == 0) {
                    glyph = (code + deltas[i]) & 0xFFFF;
                } else {
                    // Example: segment 1 with offset 6 and code start + 2 is read at
                    // rangeOffsetsStart + 2 + 6 + 4, and the & 0xFFFF wraps the delta.
                    stream.seek(rangeOffsetsStart + 2L * i + rangeOffsets[i] + 2L * (code - startCodes[i]));
                    glyph = reader.readUInt16();
                    if (glyph != 0) {
                        glyph = (glyph + deltas[i]) & 0xFFFF;
                    }
                }
                if (glyph != 0) {
                    mapping.put(code, glyph);
                }
            }
        }
        return new CmapData(mapping, language);
    }
}
