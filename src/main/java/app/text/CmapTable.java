package app.text;

/**
 * The 'cmap' table of a font as one subtable: the character to glyph map of one platform and
 * encoding. Each format writes its own subtable.
 */
public abstract class CmapTable {
    public Registry<Integer> mapping;
    public int language;
    public int platformId;
    public int encodingId;

    protected CmapTable(Registry<Integer> mapping, int language, int platformId, int encodingId) {
        this.mapping = mapping;
        this.language = language;
        this.platformId = platformId;
        this.encodingId = encodingId;
    }

    /** The Windows (platform 3) record of the encoding and format, or null. */
    public static CmapSubtable find(CmapSubtable[] records, int encodingId, int format) {
        for (CmapSubtable record : records) {
            if (record.platformId == 3 && record.encodingId == encodingId && record.format == format) {
                return record;
            }
        }
        return null;
    }

    /** The first record of the platform and format, whatever its encoding, or null. */
    public static CmapSubtable findFallback(CmapSubtable[] records, int platformId, int format) {
        for (CmapSubtable record : records) {
            if (record.platformId == platformId && record.format == format) {
                return record;
            }
        }
        return null;
    }

    /** True for the Windows symbol encoding (3, 0). */
    public boolean isSymbol() {
        return this.platformId == 3 && this.encodingId == 0;
    }

    /** The subtable, from its format field on. */
    protected abstract void writeSubtable(DataWriter writer);

    /** The table: version 0, one encoding record, then the subtable. */
    public byte[] toBytes() {
        ByteSink sink = new ByteSink(0);
        DataWriter w = new DataWriter(sink, 1);
        w.writeShort(0);
        w.writeShort(1);
        w.writeShort(this.platformId);
        w.writeShort(this.encodingId);
        w.writeInt(12);
        writeSubtable(w);
        return sink.toByteArray();
    }
}
