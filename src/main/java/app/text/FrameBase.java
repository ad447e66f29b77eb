/*
 * Abstract frame holding a header, several fill lists, an offset table and a timestamp. Subclasses
 * decide whether it is enabled, how values are transformed and how it is applied to a writer.
 */
package app.text;

import java.util.ArrayList;

public abstract class FrameBase {
    public static byte[] marker = { 0x0E };
    public Registry header;
    public FillInfo valueList;
    public OffsetTable offsetTable;
    public FillInfo sizeList;
    public FillInfo indexList;
    public FillInfo dataList;
    public HorizontalMetrics timestamp;

    public abstract boolean isEnabled();

    /**
     * Writes only the offset table: it wraps that single entry in a FillInfo and writes it. The
     * header, lists and timestamp are not written here.
     */
    public final void writeTo(DataWriter writer) {
        ArrayList values = new ArrayList<>();

        values.add(offsetTable.toEntry());
        values.size();

        FillInfo table = new FillInfo(values);
        table.write(writer);
    }

    public FrameBase(
            Registry header,
            FillInfo valueList,
            OffsetTable offsetTable,
            FillInfo sizeList,
            FillInfo indexList,
            FillInfo dataList,
            HorizontalMetrics timestamp
    ) {
        this.header = header;
        this.valueList = valueList;
        this.offsetTable = offsetTable;
        this.sizeList = sizeList;
        this.indexList = indexList;
        this.dataList = dataList;
        this.timestamp = timestamp;
    }

    public abstract Registry<Integer> transform(Registry<Integer> values);

    public abstract void apply(DataWriter writer);
}
