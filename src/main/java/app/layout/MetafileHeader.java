/*
 * Reads width and height from a fixed-size stream header, reading past the fields around them.
 */
package app.layout;

import app.text.DataStream;

public final class MetafileHeader {
    public int height;
    public int width;

    public MetafileHeader() {
    }

    public MetafileHeader(DataStream stream) {
        stream.readInt();
        stream.readInt();
        // Masking makes each 16-bit value unsigned, so a read of -1 gives 65535.
        this.width  = stream.readShort() & 65535;
        this.height = stream.readShort() & 65535;
        stream.readShort();
        stream.readByte();
        stream.readByte();
        stream.readByte();
        stream.readByte();
    }
}
