/*
 * Writes small two-part records to a byte stream. Each helper first writes a 16-bit value, then a
 * second value as a short, a one-byte flag, a byte or a 32-bit int. Int arguments are narrowed by
 * casts, so any bits beyond the target width are dropped.
 */
package app.layout;

import app.text.ByteStream;
import app.text.Platform;
import app.text.TableStream;

public final class BinaryRecordWriter extends TableStream {

    public final void writeTwoShorts(int first,int second)
    {
        writeShort((short)first);
        writeShort((short)second);
    }

    public final void writeShortAndBool(int table,boolean field)
    {
        writeShort((short)table);
        // true is written as the byte 1 and false as 0.
        writeByte((byte)(field ? 1 : 0));
    }

    public final void writeShortAndByte(int table,int field)
    {
        writeShort((short)table);
        writeByte((byte)field);
    }

    public final void writeShortAndRecord(int table,int field)
    {
        writeShort((short)table);
        writeInt(field);
    }

    public BinaryRecordWriter(ByteStream outStream)
    {
        super(outStream,Platform.getWriterEncoding());
    }

}
