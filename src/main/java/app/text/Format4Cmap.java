/*
 * Writes the Basic Multilingual Plane part of a mapping as a format 4 cmap subtable. Codes that
 * follow one another and share the same glyph-minus-code delta become one segment, and a closing
 * 0xFFFF segment is added. Every segment maps by its delta alone, so each idRangeOffset is written
 * as 0.
 */
package app.text;

import java.util.ArrayList;

/**
 * A format 4 'cmap' subtable: segments of the Basic Multilingual Plane, each mapped by a delta.
 */
public class Format4Cmap extends CmapTable {
    public Format4Cmap(Registry<Integer> mapping, int language, int platformId, int encodingId) {
        super(mapping, language, platformId, encodingId);
    }

    @Override
    protected void writeSubtable(DataWriter writer) {
        // Runs of consecutive characters with consecutive glyphs; the last segment ends at 0xFFFF.
        ArrayList<int[]> segments = new ArrayList<>();
        int[] segment = null;
        for (int i = 0; i < this.mapping.count; i++) {
            int code = this.mapping.keyAt(i);
            // Codes of 0xFFFF and above do not fit format 4, and the loop stops at the first one.
            if (code >= 0xFFFF) {
                break;
            }
            int glyph = this.mapping.valueAt(i).intValue();
            if (segment != null && code == segment[1] + 1 && glyph - code == segment[2]) {
                segment[1] = code;
            } else {
                segment = new int[] {code, code, glyph - code};
                segments.add(segment);
            }
        }
        // A delta of 1 maps 0xFFFF to glyph 0, because deltas add modulo 65536.
        segments.add(new int[] {0xFFFF, 0xFFFF, 1});
        int segCount = segments.size();
        int searchRange = 1;
        int entrySelector = 0;
        // With 5 segments this gives searchRange 8, entrySelector 2 and rangeShift 10 - 8 = 2.
        while (searchRange * 2 <= segCount) {
            searchRange *= 2;
            entrySelector++;
        }
        searchRange *= 2;
        writer.writeShort(4);
        // The 16 header bytes, including the reserved pad written before the start codes, plus 8
        // bytes per segment.
        writer.writeShort(16 + 8 * segCount);
        writer.writeShort(this.language);
        writer.writeShort(segCount * 2);
        writer.writeShort(searchRange);
        writer.writeShort(entrySelector);
        writer.writeShort(segCount * 2 - searchRange);
        for (int[] s : segments) {
            writer.writeShort(s[1]);
        }
        writer.writeShort(0);
        for (int[] s : segments) {
            writer.writeShort(s[0]);
        }
        for (int[] s : segments) {
            writer.writeShort(s[2]);
        }
        for (int i = 0; i < segCount; i++) {
            writer.writeShort(0);
        }
    }
}
