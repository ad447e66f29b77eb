// Stand-in: the drawing-record reader (records by type) StyleList.readInto reads through Geometry.read; each record is kept whole, unparsed.
package app.layout;

import app.text.DataReader;
import app.text.RecordReader;
import app.text.TableStream;

public class DrawingRecord extends PacketCodec {
    public byte[] body;

    public DrawingRecord(int type, int flags) {
        super(type, flags);
    }

    /** Reads one record: its header (flags word, type, body length, as PacketHeader writes it) and its body. */
    public static PacketCodec read(DataReader reader, Owner owner) {
        int flags = reader.readUnsignedShort();
        DrawingRecord record = new DrawingRecord(reader.readUnsignedShort(), flags & 15);
        record.header.count = flags >> 4;
        record.body = reader.readBytes(reader.readInt());
        return record;
    }

    @Override
    public void writeBody(TableStream os) {
        os.write(body);
    }

    @Override
    public void writeTo(RecordReader os) {
    }
}
