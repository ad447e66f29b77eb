package app.layout;

import app.text.ByteKey;
import app.text.RecordHeader;
import app.text.RecordReader;
import app.text.TableStream;

/**
 * A picture record ([MS-ODRAW] OfficeArtBlip): an 8-byte record header, the 16-byte id of its
 * picture (a ByteKey's bytes), then what the kind of record holds.
 */
public abstract class ImageRecordBase {
    public byte[] uid;
    public RecordHeader header;

    public ImageRecordBase(ByteKey id) {
        this.uid = id.getBytes();
    }

    public ImageRecordBase() {
    }

    public abstract void readImage(RecordReader reader);

    public abstract void write(TableStream writer);

    public abstract byte[] getImageBytes();

    public abstract int getFormat();

    public void setHeader(RecordHeader header) {
        this.header = header;
    }

    /** The picture type (MSOBLIPTYPE): the record type less 0xF018. */
    public int getImageType() {
        return this.header.type - 0xF018;
    }

    /** Reads the record header (its size is the whole record's, header included) and the picture's id. */
    public void readHeader(RecordReader reader) {
        RecordHeader h = new RecordHeader(reader);
        h.flags.bits = reader.readUnsignedShort();
        h.type = reader.readUnsignedShort();
        h.dataSize = reader.readInt();
        h.size = h.dataSize + 8;
        this.header = h;
        this.uid = reader.readBytes(16);
    }

    /** Writes the record header and the picture's id. */
    public void writeHeader(TableStream writer) {
        writer.writeShort(this.header.flags.bits);
        writer.writeShort(this.header.type);
        writer.writeInt(this.header.size - 8);
        writer.writeBytes(this.uid);
    }
}
