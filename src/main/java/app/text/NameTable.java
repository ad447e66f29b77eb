package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The 'name' table of a TrueType or OpenType font: the names it is known by. name is the family
 * name (name id 1), fullName the full name (4), familyName the typographic family (16, else 1)
 * and preferredName the typographic family alone (null when the font gives none). links holds
 * every full and PostScript name (4 and 6) in any language, familyKeys every family name (1 and
 * 16), so a font can be found by any of them.
 */
public class NameTable {
    public String name;
    public String fullName;
    public String familyName;
    public String preferredName;
    public ArrayList<String> links = new ArrayList<>();
    public ArrayList<String> familyKeys = new ArrayList<>();

    /** Reads the table at the reader's position. */
    public static NameTable read(FontReader reader) {
        ByteStream stream = reader.input.stream;
        long start = stream.position();
        reader.readUInt16();
        int count = reader.readUInt16();
        int stringOffset = reader.readUInt16();
        int[][] records = new int[count][];
        for (int i = 0; i < count; i++) {
            records[i] = new int[] {reader.readUInt16(), reader.readUInt16(), reader.readUInt16(),
                    reader.readUInt16(), reader.readUInt16(), reader.readUInt16()};
        }
        NameTable table = new NameTable();
        // The best record of each id: Windows English first, then any Windows, then any other.
        String[] best = new String[17];
        int[] rank = new int[17];
        for (int[] record : records) {
            int platformId = record[0];
            int languageId = record[2];
            int nameId = record[3];
            Charset charset;
            if (platformId == 0 || platformId == 3) {
                charset = StandardCharsets.UTF_16BE;
            } else if (platformId == 1 && record[1] == 0) {
                charset = StandardCharsets.ISO_8859_1;
            } else {
                continue;
            }
            stream.seek(start + stringOffset + record[5]);
            String value = new String(reader.readBytes(record[4]), charset).trim();
            if (value.isEmpty()) {
                continue;
            }
            if (nameId == 4 || nameId == 6) {
                addOnce(table.links, value);
            } else if (nameId == 1 || nameId == 16) {
                addOnce(table.familyKeys, value);
            }
            if (nameId < best.length) {
                int r = platformId == 3 ? (languageId == 0x409 ? 3 : 2) : 1;
                if (r > rank[nameId]) {
                    rank[nameId] = r;
                    best[nameId] = value;
                }
            }
        }
        table.name = best[1];
        table.fullName = best[4] != null ? best[4] : best[1];
        table.familyName = best[16] != null ? best[16] : best[1];
        table.preferredName = best[16];
        return table;
    }

    private static void addOnce(ArrayList<String> list, String value) {
        if (!list.contains(value)) {
            list.add(value);
        }
    }
}
