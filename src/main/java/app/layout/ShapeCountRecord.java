/*
 * Record that holds a shape count and the last shape id as two ints. writeTo fills them from a
 * RecordReader and writeBody writes them in the same order, so the two methods must stay in step.
 */
package app.layout;

import app.text.TableStream;
import app.text.ListUtil;
import app.text.RecordReader;

public class ShapeCountRecord extends PacketCodec {
    public int shapeCount;
    public int lastShapeId;

    public ShapeCountRecord() {
        super(61448, 0);
    }

    @Override
    public final void writeTo(RecordReader input) {
        this.shapeCount = input.readInt();
        this.lastShapeId = input.readInt();
    }

    @Override
    public final void writeBody(TableStream writer) {
        writer.writeInt(this.shapeCount);
        writer.writeInt(this.lastShapeId);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        ListUtil.formatString(builder, "{0}\n", super.toString());

        ListUtil.formatString(builder, "ShapeCount:{0}, SpidLast:{1:X}\n", this.shapeCount, this.lastShapeId);
        return builder.toString();
    }
}
