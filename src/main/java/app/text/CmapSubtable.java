package app.text;

/**
 * An encoding record of a 'cmap' table: the platform and encoding, the format of its subtable
 * and where the subtable starts in the file.
 */
public class CmapSubtable {
    public final int platformId;
    public final int encodingId;
    public final int format;
    public final long offset;

    public CmapSubtable(int platformId, int encodingId, int format, long offset) {
        this.platformId = platformId;
        this.encodingId = encodingId;
        this.format = format;
        this.offset = offset;
    }
}
