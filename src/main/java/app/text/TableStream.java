package app.text;

import java.util.ArrayList;

/**
 * Writes primitive values to a byte stream in little-endian order; text goes out in the
 * writer's encoding. The same name also stands for a node of a BSP tree of polygons: the
 * polygons lying in its splitting plane and the subtrees in front of and behind it.
 */
public class TableStream {
    public ByteStream output;
    public Platform encoding;

    /** The kind of BSP node. */
    public int kind;
    public TableStream front;
    public TableStream back;
    /** The polygons in the node's plane, the splitting one first. */
    public ArrayList<Polygon> faces;

    public TableStream(ByteStream output, Platform encoding) {
        this.output = output;
        this.encoding = encoding;
    }

    /** A stream of the given kind written in UTF-16 (ChartXmlWriter's record extras, kind 17). */
    public TableStream(ByteStream output, int kind) {
        this(output, Platform.getInstance());
        this.kind = kind;
    }

    /** An empty BSP node. */
    public TableStream(int kind) {
        this.kind = kind;
        this.faces = new ArrayList<>();
    }

    /** The stream written to. */
    public ByteStream getStream() {
        return this.output;
    }

    public void writeByte(int value) {
        this.output.writeByte((byte) value);
    }

    /** Writes the low 16 bits of value, low byte first. */
    public void writeShort(int value) {
        this.output.writeByte((byte) value);
        this.output.writeByte((byte) (value >> 8));
    }

    public void writeInt(int value) {
        this.output.writeByte((byte) value);
        this.output.writeByte((byte) (value >> 8));
        this.output.writeByte((byte) (value >> 16));
        this.output.writeByte((byte) (value >> 24));
    }

    public void writeBytes(byte[] data) {
        this.output.writeBytes(data, 0, data.length);
    }

    public void write(byte[] data) {
        writeBytes(data);
    }

    /** count bytes of data, from offset on. */
    public void write(byte[] data, int offset, int count) {
        this.output.writeBytes(data, offset, count);
    }
}
