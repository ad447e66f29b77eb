/*
 * Writes a character-to-glyph mapping as a format 12 cmap subtable for platform 3, encoding 10.
 * Codes that follow one another, with glyphs that also rise by one, are merged into groups of
 * start code, end code and first glyph.
 */
package app.text;

import java.util.ArrayList;

/**
 * A format 12 'cmap' subtable (Windows, full Unicode): groups of consecutive characters mapped
 * to consecutive glyphs.
 */
public class Format12Cmap extends CmapTable {
    public Format12Cmap(Registry<Integer> mapping, int language) {
        super(mapping, language, 3, 10);
    }

    @Override
    protected void writeSubtable(DataWriter writer) {
        ArrayList<int[]> groups = new ArrayList<>();
        int[] group = null;
        for (int i = 0; i < this.mapping.count; i++) {
            int code = this.mapping.keyAt(i);
            int glyph = this.mapping.valueAt(i).intValue();
            // Example: 65→10 and 66→11 make one group {65, 66, 10}, and then 67→20 starts a new
            // one.
            if (group != null && code == group[1] + 1 && glyph == group[2] + (code - group[0])) {
                group[1] = code;
            } else {
                group = new int[] {code, code, glyph};
                groups.add(group);
            }
        }
        writer.writeShort(12);
        writer.writeShort(0);
        // The 16 header bytes plus 12 bytes per group.
        writer.writeInt(16 + 12 * groups.size());
        writer.writeInt(this.language);
        writer.writeInt(groups.size());
        for (int[] g : groups) {
            writer.writeInt(g[0]);
            writer.writeInt(g[1]);
            writer.writeInt(g[2]);
        }
    }
}
