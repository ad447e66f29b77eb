package app.text;

/**
 * The brush of a fill record: with flag bit 0 of the record set, the value read is an ARGB
 * colour; otherwise it is the id of a brush in the metafile's object table.
 */
public final class BrushSource {
    public final MetafileParser parser;
    public boolean isColor;
    public int value;

    public BrushSource(MetafileParser parser) {
        this.parser = parser;
    }

    /** Reads the brush value of the current record. */
    public void read() {
        this.isColor = ((RecordHeader) this.parser.layout.groupTable).flags.testBit(0);
        this.value = ((RecordReader) this.parser.layout.rangeTable).readInt();
    }

    /** The brush read: a solid fill of the colour, or the brush under the id (null if none). */
    public Brush resolve() {
        if (this.isColor) {
            return new SolidFill(new ColorValue(this.value));
        }
        return (Brush) ((ObjectTables) this.parser.layout.rowList).brushes.get(this.value);
    }
}
