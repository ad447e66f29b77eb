package app.layout;

import common.ReadStream;

public final class HeaderReader extends BaseRecord {
  public HeaderReader(ReadStream stream) {
    // Two 16-bit fields are read only to advance the stream.
    stream.readShort();
    stream.readShort();
    // Masking to unsigned and casting back keeps all 32 bits as the flag mask.
    int magic = (int) (stream.readInt() & 0xFFFFFFFFL);
    PropertyReader reader = new PropertyReader(stream, properties);

    reader.flags = magic;
    // These reads consume the stream in sequence, so their order must follow the data layout. The
    // mask-8 result feeds readBytes later.
    reader.readValue(1, 4, 31000);
    reader.readValue(2, 4, 31005);
    reader.readValue(4, 4, 31010);
    int chunkMarker = reader.readValue(8, 4, 31999);
    reader.readValue(16, 4, 31040);
    reader.readValue(64, 1, 31045);
    reader.readValue(128, 2, 31060);
    reader.readValue(256, 2, 31065);
    reader.readValue(1024, 2, 31070);
    reader.readBytes(8, chunkMarker, 31015);
    reader.readFlag(32, 31025);
    // Bit 0x200 is stored directly, without reading anything.
    this.properties.set(31500, (magic & 0x200) != 0);
  }

}
