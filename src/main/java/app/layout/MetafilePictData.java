/*
 * Picture data holding a raw METAFILEPICT payload. The reading constructor skips two ints, reads a
 * length that is the payload size plus 8, skips two more ints and reads the payload. write emits a
 * name header followed by the same five-int layout, adding the 8 back to the length.
 */
package app.layout;

import app.font.PathUtils;
import app.text.DataReader;
import app.text.TableStream;

public final class MetafilePictData extends PictureData {
    public byte[] data;

    public MetafilePictData(DataReader reader) {
        reader.readInt();
        reader.readInt();
        // For example, a stored value of 108 gives a 100-byte payload.
        int length = reader.readInt() - 8;
        reader.readInt();
        reader.readInt();
        PathUtils.ensureAvailable(reader, length);
        this.data = reader.readBytes(length);
    }

    public MetafilePictData(byte[] data) {
        this.data = data;
    }

    @Override
    public final void write(TableStream stream) {
        stream.writeInt(1281);
        stream.writeInt(5);
        StreamStrings.writeName(stream, "METAFILEPICT");
        stream.writeInt(0);
        stream.writeInt(0);
        // Mirrors the reading constructor, which subtracts 8 from this field.
        stream.writeInt(this.data.length + 8);
        stream.writeInt(0);
        stream.writeInt(0);
        stream.writeBytes(this.data);
    }
}
