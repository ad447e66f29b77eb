package app.text;

import app.font.PathUtils;

/**
 * Writes one binary part of a package. Bytes, attributes and operators go to target. The same
 * name also stands for the sector allocation table of a structured storage file: entry i of the
 * chain holds the sector that follows sector i.
 */
public class BinaryWriter {
    /** Where the writer's output goes; null until one is given. */
    public OutputTarget target;
    /** The layout state whose records a metafile's writer turns into drawing items. */
    public LayoutState bindings;

    /** The sector chain of an allocation table; null for a writer. */
    public int[] chain;

    /** The kind of allocation table: 1 for the FAT of the file, 2 for the mini FAT. */
    public int kind;
    /** Where each PDF object was written, by object number. */
    public Registry<XrefEntry> xrefTable = new Registry<>();

    public BinaryWriter() {
    }

    public BinaryWriter(OutputTarget target) {
        this.target = target;
    }

    public BinaryWriter(LayoutState bindings) {
        this.bindings = bindings;
    }

    /**
     * An allocation table whose entries are the content of table, read as little-endian 4-byte
     * sector numbers; a trailing partial entry is ignored.
     */
    public BinaryWriter(ByteSink table, int kind) {
        this.kind = kind;
        byte[] data = table.toByteArray();
        this.chain = new int[data.length / 4];
        for (int i = 0; i < this.chain.length; i++) {
            int at = i * 4;
            this.chain[i] = (data[at] & 255) | (data[at + 1] & 255) << 8 | (data[at + 2] & 255) << 16 | (data[at + 3] & 255) << 24;
        }
    }

    /**
     * The sector that follows sector in its chain: -2 ends a chain and -1 marks a free sector.
     */
    public int getNextSector(int sector) {
        return this.chain[sector];
    }

    public void writeRawByte(byte value) {
        this.target.writeByte(value);
    }

    /** The four bytes of the float, low byte first. */
    public void writeRawFloat(float value) {
        int bits = Float.floatToIntBits(value);
        for (int i = 0; i < 4; i++) {
            writeRawByte((byte) (bits >>> (8 * i)));
        }
    }

    /**
     * A packed point (x as float bits in the low 32 bits, y in the high 32 bits) as a real32_xy
     * value: tag 0xD5, then x and y.
     */
    public void writePoint(long point) {
        writeRawByte((byte) 0xD5);
        writeRawFloat(Float.intBitsToFloat((int) point));
        writeRawFloat(ListUtil.highFloat(point));
    }

    /** Names the attribute the value before it is for: 0xF8, then the attribute id. */
    public void writeAttribute(byte id) {
        writeRawByte((byte) 0xF8);
        writeRawByte(id);
    }

    /** An operator is its single byte; it acts on the attributes written before it. */
    public void writeOperator(byte op) {
        writeRawByte(op);
    }

    /** The two bytes of the value, low byte first, with no tag. */
    public void writeRawUInt16(short value) {
        writeRawByte((byte) value);
        writeRawByte((byte) (value >>> 8));
    }

    /** The four bytes of the value, low byte first, with no tag. */
    public void writeRawInt(int value) {
        for (int i = 0; i < 4; i++) {
            writeRawByte((byte) (value >>> (8 * i)));
        }
    }

    /** A ubyte value: tag 0xC0, then the byte. */
    public void writeUByte(byte value) {
        writeRawByte((byte) 0xC0);
        writeRawByte(value);
    }

    /** A uint16 value: tag 0xC1, then its two bytes. */
    public void writeUInt16(short value) {
        writeRawByte((byte) 0xC1);
        writeRawUInt16(value);
    }

    /** A uint16_xy value: tag 0xD1, then x and y. */
    public void writeUShortPair(short x, short y) {
        writeRawByte((byte) 0xD1);
        writeRawUInt16(x);
        writeRawUInt16(y);
    }

    /**
     * Opens an array: its type tag (0xC8 for bytes, 0xC9 for 16-bit values ...), then its length
     * as a uint16 value. The entries follow as raw values.
     */
    public void writeArrayHeader(byte type, short count) {
        writeRawByte(type);
        writeUInt16(count);
    }

    /** A uint16_array value: tag 0xC9, the length, then each entry. */
    public void writeUInt16Array(short[] values) {
        writeArrayHeader((byte) 0xC9, (short) values.length);
        for (short value : values) {
            writeRawUInt16(value);
        }
    }

    /**
     * Gives a metafile's drawn item its stroke and fill: the pen under penId in the pen table
     * (Integer.MAX_VALUE for no pen) and the brush the source read (null for no fill).
     */
    private Item style(DrawItem item, int penId, BrushSource brush) {
        item.lineStyle = penId == Integer.MAX_VALUE ? null
                : (LineStyle) ((ObjectTables) this.bindings.rowList).pens.get(penId);
        item.brush = brush == null ? null : brush.resolve();
        return item;
    }

    /** The rectangles as one item. */
    public Item createRects(Bounds[] rects, int penId, BrushSource brush) {
        ShapeFragment shape = new ShapeFragment();
        for (Bounds rect : rects) {
            shape.paths.add(GeometryPath.fromRect(rect));
        }
        return style(new DrawItem(shape), penId, brush);
    }

    public Item createPath(DrawItem item, int penId, BrushSource brush) {
        return style(item, penId, brush);
    }

    /**
     * The pie wedge of the ellipse inside bounds, from the start angle through the sweep (degrees,
     * clockwise on the page).
     */
    public Item createPie(Bounds bounds, float startAngle, float sweepAngle, int penId, BrushSource brush) {
        ShapeFragment shape = PathUtils.piePath(new ArcSegment(bounds, startAngle, sweepAngle).toArc());
        return style(new DrawItem(shape), penId, brush);
    }

    /** The path under pathId in the path table; null when there is none. */
    public Item createPathById(int pathId, int penId, BrushSource brush) {
        ShapeFragment path = (ShapeFragment) ((ObjectTables) this.bindings.rowList).paths.get(pathId);
        if (path == null) {
            return null;
        }
        return style(new DrawItem(path.copy()), penId, brush);
    }

    /** The closed cardinal spline through the points at the tension. */
    public Item createCurve(long[] points, float tension, int penId, BrushSource brush) {
        return style(new DrawItem(PathUtils.closedCurvePath(points, tension)), penId, brush);
    }
}
