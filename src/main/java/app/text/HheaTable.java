package app.text;

/**
 * The 'hhea' table of a font, or with kind 0 its vertical twin 'vhea' (same layout: ascender
 * and descender there are the vertical ones). metricsCount is the number of advance and bearing
 * pairs of the matching 'hmtx' or 'vmtx' table.
 */
public class HheaTable {
    public final int kind;
    public int version;
    public short ascender;
    public short descender;
    public short lineGap;
    public short advanceMax;
    public short minLeftBearing;
    public short minRightBearing;
    public short maxExtent;
    public short caretSlopeRise;
    public short caretSlopeRun;
    public short caretOffset;
    public short metricDataFormat;
    public short metricsCount;

    /** Reads the table at the reader's position; kind 1 is 'hhea', 0 'vhea'. */
    public HheaTable(FontReader reader, int kind) {
        this.kind = kind;
        this.version = reader.readInt();
        this.ascender = reader.readShort();
        this.descender = reader.readShort();
        this.lineGap = reader.readShort();
        this.advanceMax = reader.readShort();
        this.minLeftBearing = reader.readShort();
        this.minRightBearing = reader.readShort();
        this.maxExtent = reader.readShort();
        this.caretSlopeRise = reader.readShort();
        this.caretSlopeRun = reader.readShort();
        this.caretOffset = reader.readShort();
        reader.readBytes(8);
        this.metricDataFormat = reader.readShort();
        this.metricsCount = reader.readShort();
    }

    /** The table, big-endian. */
    public byte[] toBytes() {
        ByteSink sink = new ByteSink(0);
        DataWriter w = new DataWriter(sink, 1);
        w.writeInt(this.version);
        w.writeShort(this.ascender);
        w.writeShort(this.descender);
        w.writeShort(this.lineGap);
        w.writeShort(this.advanceMax);
        w.writeShort(this.minLeftBearing);
        w.writeShort(this.minRightBearing);
        w.writeShort(this.maxExtent);
        w.writeShort(this.caretSlopeRise);
        w.writeShort(this.caretSlopeRun);
        w.writeShort(this.caretOffset);
        w.writeInt(0);
        w.writeInt(0);
        w.writeShort(this.metricDataFormat);
        w.writeShort(this.metricsCount);
        return sink.toByteArray();
    }
}
