package app.layout;

import app.text.ByteSource;

public final class HeaderReader extends HeaderBase {
  public HeaderReader(ByteSource stream) {
    // Two 16-bit fields are read only to advance the stream.
    stream.readUInt16();
    stream.readUInt16();
    // Masking to unsigned and casting back keeps all 32 bits as the flag mask.
    int magic = (int) (stream.readUInt32() & 0xFFFFFFFFL);
    ChunkReader reader = new ChunkReader(stream, properties);

    reader.flags = magic;
    // These reads consume the stream in sequence, so their order must follow the data layout. The
    // mask-8 result feeds readMaskedBytes later.
    reader.readMasked(1, 4, 31000);
    reader.readMasked(2, 4, 31005);
    reader.readMasked(4, 4, 31010);
    int chunkMarker = reader.readMasked(8, 4, 31999);
    reader.readMasked(16, 4, 31040);
    reader.readMasked(64, 1, 31045);
    reader.readMasked(128, 2, 31060);
    reader.readMasked(256, 2, 31065);
    reader.readMasked(1024, 2, 31070);
    reader.readMaskedBytes(8, chunkMarker, 31015);
    reader.readMaskedFlag(32, 31025);
    // Bit 0x200 is stored directly, without reading anything.
    this.properties.setFlag(31500, (magic & 0x200) != 0);
  }

}
