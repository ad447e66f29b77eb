/*
 * Reads a header from the stream in a fixed order: a kind byte, a flag byte split into four bit
 * flags, then width, height and depth as ints.
 */
package app.layout;

import app.text.DataReader;

public final class FrameHeader {
    public int depth;
    public boolean flagEight;
    public boolean flagFour;
    public boolean flagOne;
    public boolean flagTwo;
    public int height;
    public int kind;
    public int width;

    public FrameHeader(DataReader stream) {
        this.kind = stream.readByte() & 255;
        // Masking with 255 keeps the byte in 0..255; a flag byte of 0x05 sets only flagOne and
        // flagFour.
        int flags = stream.readByte() & 255;
        this.flagOne = (flags & 1) != 0;
        this.flagTwo = (flags & 2) != 0;
        this.flagFour = (flags & 4) != 0;
        this.flagEight = (flags & 8) != 0;
        this.width = stream.readInt();
        this.height = stream.readInt();
        this.depth = stream.readInt();
    }
}
