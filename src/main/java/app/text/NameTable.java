package app.text;

import java.util.ArrayList;

/**
 * The names a font's name table gives: one preferred string per name id and the lists of family
 * and full names.
 */
public final class NameTable {
    /** Name id 1. */
    public String familyName;
    /** Name id 4. */
    public String fullName;
    /** Name id 6, the PostScript name. */
    public String name;
    /** Name id 16, the preferred family name; null when the font has none. */
    public String preferredName;
    /** Every full name of the first platform (3, 1, 0) that has any. */
    public ArrayList<String> links;
    /** Every family name of the first platform (3, 1, 0) that has any. */
    public ArrayList<String> familyKeys;

    /**
     * Reads the table at the reader's position. Only format 0 is read; family, subfamily and full
     * names are required.
     */
    public static NameTable read(FontReader reader) {
        long tableStart = reader.input.stream.position();
        if (reader.readShort() != 0) {
            throw new IllegalStateException("Unsupported Name table format.");
        }
        int count = reader.readShort() & 0xffff;
        int storageOffset = reader.readShort() & 0xffff;
        ArrayList<SchemaItem> familyNames = new ArrayList<>();
        ArrayList<SchemaItem> subfamilyNames = new ArrayList<>();
        ArrayList<SchemaItem> fullNames = new ArrayList<>();
        ArrayList<SchemaItem> postScriptNames = new ArrayList<>();
        ArrayList<SchemaItem> preferredNames = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            SchemaItem item = new SchemaItem();
            item.platformId = reader.readShort() & 0xffff;
            item.encodingId = reader.readShort() & 0xffff;
            item.languageId = reader.readShort() & 0xffff;
            item.nameId = reader.readShort() & 0xffff;
            int length = reader.readShort() & 0xffff;
            int stringOffset = reader.readShort() & 0xffff;
            NameEncoding encoding = NameEncoding.forIds(item.platformId, item.encodingId);
            if (encoding == null) {
                continue;
            }
            // The string lies in the storage area; the record position is restored after it.
            long position = reader.input.stream.position();
            reader.input.stream.seek(tableStart + storageOffset + stringOffset);
            item.value = encoding.decode(reader.readBytes(length));
            reader.input.stream.seek(position);
            if (!NameFilter.hasText(item.value)) {
                continue;
            }
            switch (item.nameId) {
                case 1:
                    familyNames.add(item);
                    break;
                case 2:
                    subfamilyNames.add(item);
                    break;
                case 4:
                    fullNames.add(item);
                    break;
                case 6:
                    postScriptNames.add(item);
                    break;
                case 16:
                    preferredNames.add(item);
                    break;
            }
        }
        NameTable table = new NameTable();
        table.familyName = pickPreferredName(familyNames);
        table.fullName = pickPreferredName(fullNames);
        table.name = pickPreferredName(postScriptNames);
        table.preferredName = pickPreferredName(preferredNames);
        table.links = pickPreferredNames(fullNames);
        table.familyKeys = pickPreferredNames(familyNames);
        if (table.familyName == null || pickPreferredName(subfamilyNames) == null || table.fullName == null) {
            throw new IllegalStateException("Font do not have required names.");
        }
        return table;
    }

    private static ArrayList<String> collectNames(ArrayList<SchemaItem> entries, int platformId) {
        ArrayList<String> result = new ArrayList<>();
        for (SchemaItem item : entries) {
            if (item.platformId == platformId) {
                result.add(item.value);
            }
        }
        return result;
    }

    /**
     * Null when no entry has the platform. Otherwise platform 3 / encoding 3 entries are dropped
     * unless nothing else is left, and the entry of language 1033 (platform 3) or 0 (platform 1)
     * is taken, else the first entry.
     */
    private static String pickName(ArrayList<SchemaItem> entries, int platformId) {
        if (collectNames(entries, platformId).isEmpty()) {
            return null;
        }
        ArrayList<SchemaItem> filtered = new ArrayList<>();
        for (SchemaItem item : entries) {
            if (item.platformId != 3 || item.encodingId != 3) {
                filtered.add(item);
            }
        }
        if (!filtered.isEmpty()) {
            entries = filtered;
        }
        String s = null;
        if (platformId == 3) {
            s = findName(entries, 1033);
        } else if (platformId == 1) {
            s = findName(entries, 0);
        }
        return s != null ? s : entries.get(0).value;
    }

    private static String findName(ArrayList<SchemaItem> entries, int languageId) {
        for (SchemaItem item : entries) {
            if (item.languageId == languageId) {
                return item.value;
            }
        }
        return null;
    }

    /** Tries platform 3, then 1, then 0. */
    private static String pickPreferredName(ArrayList<SchemaItem> entries) {
        String s = pickName(entries, 3);
        if (s == null) {
            s = pickName(entries, 1);
        }
        if (s == null) {
            s = pickName(entries, 0);
        }
        return s;
    }

    private static ArrayList<String> pickPreferredNames(ArrayList<SchemaItem> entries) {
        ArrayList<String> result = collectNames(entries, 3);
        if (result.isEmpty()) {
            result = collectNames(entries, 1);
        }
        if (result.isEmpty()) {
            result = collectNames(entries, 0);
        }
        return result;
    }
}
