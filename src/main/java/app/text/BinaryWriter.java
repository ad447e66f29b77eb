package app.text;

import app.font.PathUtils;

/**
 * Writes one binary part of a package. Bytes, attributes and operators go to target. The same
 * name also stands for the sector allocation table of a structured storage file: entry i of the
 * chain holds the sector that follows sector i. It also stands for a polynomial (coefficients,
 * highest power first, whose real roots solveRoots finds) and for a 5×5 colour matrix (matrix,
 * applied to a row of red, green, blue, alpha and 1).
 */
public class BinaryWriter implements OutputTarget {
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

    /** A polynomial's coefficients, highest power first; null for a writer. */
    public double[] coefficients;
    /** A colour matrix's rows; null for a writer. */
    public float[][] matrix;

    public BinaryWriter() {
    }

    /** The quadratic a·t² + b·t + c. */
    public BinaryWriter(double a, double b, double c) {
        this.coefficients = new double[] {a, b, c};
    }

    /** The quartic a·t⁴ + b·t³ + c·t² + d·t + e. */
    public BinaryWriter(double a, double b, double c, double d, double e) {
        this.coefficients = new double[] {a, b, c, d, e};
    }

    /** The colours of the first palette of a font's CPAL table; null for a writer. */
    public ColorValue[] colors;

    /**
     * Reads a CPAL table at the reader's position and keeps its first palette. Each colour is
     * stored blue, green, red, alpha.
     */
    public BinaryWriter(FontReader reader) {
        long start = reader.input.stream.position();
        reader.readUInt16();
        int entries = reader.readUInt16();
        reader.readUInt16();
        reader.readUInt16();
        int recordsOffset = reader.readInt();
        int firstIndex = reader.readUInt16();
        reader.input.stream.seek(start + recordsOffset + 4L * firstIndex);
        this.colors = new ColorValue[entries];
        for (int i = 0; i < entries; i++) {
            int blue = reader.readUnsignedByte();
            int green = reader.readUnsignedByte();
            int red = reader.readUnsignedByte();
            int alpha = reader.readUnsignedByte();
            this.colors[i] = new ColorValue(alpha, red, green, blue);
        }
    }

    /** A colour matrix holding rows, which are kept, not copied. */
    public BinaryWriter(float[][] rows) {
        this.matrix = rows;
    }

    /** A 5×5 colour matrix of the kind (FillPaint gives 10); null rows give the identity. */
    public BinaryWriter(int kind, float[][] rows) {
        this.kind = kind;
        if (rows == null) {
            rows = new float[5][5];
            for (int i = 0; i < 5; i++) {
                rows[i][i] = 1;
            }
        }
        this.matrix = rows;
    }

    /** The fonts of a run by slot (TextRunWriter.hasComplexScript reads slots 1 to 3); null for other uses. */
    public FontMetrics[] fonts;

    public FontMetrics fontAt(int slot) {
        return this.fonts[slot];
    }

    public void set(int row, int column, float value) {
        this.matrix[row][column] = value;
    }

    /** The colour the matrix makes of color: its red, green, blue and alpha (0 to 1) and 1 as a row times the matrix, each result clamped to 0..1. */
    public static ColorValue compose(ColorValue color, BinaryWriter m) {
        float[] in = {color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f, 1};
        int[] out = new int[4];
        for (int j = 0; j < 4; j++) {
            float sum = 0;
            for (int i = 0; i < 5; i++) {
                sum += in[i] * m.matrix[i][j];
            }
            out[j] = Math.round(Math.max(0, Math.min(1, sum)) * 255);
        }
        return new ColorValue(out[3], out[0], out[1], out[2]);
    }

    /** The colour matrix that applies a and then b: the product a·b. */
    public static BinaryWriter multiplyBy(BinaryWriter a, BinaryWriter b) {
        int n = a.matrix.length;
        float[][] result = new float[n][n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                float sum = 0;
                for (int k = 0; k < n; k++) {
                    sum += a.matrix[i][k] * b.matrix[k][j];
                }
                result[i][j] = sum;
            }
        }
        return new BinaryWriter(result);
    }

    /**
     * The distinct real roots of the polynomial, in increasing order. Leading zero coefficients
     * lower the degree; a polynomial that is a constant has none.
     */
    public double[] solveRoots() {
        int start = 0;
        while (start < this.coefficients.length && Math.abs(this.coefficients[start]) < 1e-12) {
            start++;
        }
        double[] c = java.util.Arrays.copyOfRange(this.coefficients, start, this.coefficients.length);
        return realRoots(c);
    }

    // Roots of c (highest power first, c[0] != 0): those of its derivative split the line into
    // monotonic pieces, each bisected where the sign changes.
    private static double[] realRoots(double[] c) {
        int degree = c.length - 1;
        if (degree < 1) {
            return new double[0];
        }
        if (degree == 1) {
            return new double[] {-c[1] / c[0]};
        }
        if (degree == 2) {
            double d = c[1] * c[1] - 4 * c[0] * c[2];
            if (d < 0) {
                return new double[0];
            }
            if (d == 0) {
                return new double[] {-c[1] / (2 * c[0])};
            }
            double q = -0.5 * (c[1] + Math.copySign(Math.sqrt(d), c[1]));
            double r1 = q / c[0];
            double r2 = q != 0 ? c[2] / q : -r1;
            return new double[] {Math.min(r1, r2), Math.max(r1, r2)};
        }
        double[] derivative = new double[degree];
        for (int i = 0; i < degree; i++) {
            derivative[i] = c[i] * (degree - i);
        }
        double bound = 0;
        for (int i = 1; i <= degree; i++) {
            bound = Math.max(bound, Math.abs(c[i] / c[0]));
        }
        bound += 1;
        double[] turns = realRoots(derivative);
        double[] edges = new double[turns.length + 2];
        edges[0] = -bound;
        System.arraycopy(turns, 0, edges, 1, turns.length);
        edges[edges.length - 1] = bound;
        double[] found = new double[degree];
        int count = 0;
        for (int i = 0; i + 1 < edges.length; i++) {
            double lo = edges[i];
            double hi = edges[i + 1];
            double flo = evaluate(c, lo);
            double fhi = evaluate(c, hi);
            double root;
            if (flo == 0) {
                root = lo;
            } else if (fhi == 0) {
                root = hi;
            } else if ((flo < 0) == (fhi < 0)) {
                continue;
            } else {
                for (int k = 0; k < 200 && hi - lo > 1e-15 * Math.max(1, Math.abs(lo)); k++) {
                    double mid = (lo + hi) / 2;
                    double fmid = evaluate(c, mid);
                    if ((fmid < 0) == (flo < 0)) {
                        lo = mid;
                        flo = fmid;
                    } else {
                        hi = mid;
                    }
                }
                root = (lo + hi) / 2;
            }
            if (count == 0 || Math.abs(found[count - 1] - root) > 1e-12) {
                found[count++] = root;
            }
        }
        return java.util.Arrays.copyOf(found, count);
    }

    private static double evaluate(double[] c, double t) {
        double value = 0;
        for (double coefficient : c) {
            value = value * t + coefficient;
        }
        return value;
    }

    public BinaryWriter(OutputTarget target) {
        this.target = target;
    }

    /** A writer over target, of the kind given (7 for a PCL XL page writer's). */
    public BinaryWriter(OutputTarget target, int kind) {
        this.target = target;
        this.kind = kind;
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

    /** The file the FAT is read from, and the header that lists the FAT's sectors. */
    public ByteStream source;
    public StorageHeader header;

    /** The FAT of the structured storage file in stream; readSectors fills it. */
    public BinaryWriter(ByteStream stream, StorageHeader header) {
        this.kind = 1;
        this.source = stream;
        this.header = header;
    }

    /**
     * Reads the FAT: the header names its first 109 sectors, each DIFAT sector 127 more and, in
     * its last 4 bytes, the next DIFAT sector. Each 512-byte FAT sector holds 128 entries.
     */
    public void readSectors() {
        int count = this.header.fatSectorCount;
        int[] fatSectors = new int[count];
        int n = Math.min(count, this.header.difat.length);
        System.arraycopy(this.header.difat, 0, fatSectors, 0, n);
        DataReader reader = new DataReader(this.source);
        int difat = this.header.difatStart;
        while (n < count && difat != -2 && difat != -1) {
            long offset = app.font.FontUtils.offsetFromIndex(difat, true);
            this.source.seek(offset);
            for (int i = 0; i < 127 && n < count; i++) {
                fatSectors[n++] = reader.readInt();
            }
            this.source.seek(offset + 508);
            difat = reader.readInt();
        }
        this.chain = new int[n * 128];
        for (int k = 0; k < n; k++) {
            this.source.seek(app.font.FontUtils.offsetFromIndex(fatSectors[k], true));
            for (int i = 0; i < 128; i++) {
                this.chain[k * 128 + i] = reader.readInt();
            }
        }
    }

    /** The number of entries in the table. */
    public int getSectorCount() {
        return this.chain.length;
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

    /** As an output target of another writer: the byte goes on to this writer's target. */
    @Override
    public void writeByte(byte value) {
        writeRawByte(value);
    }

    /** The first count bytes of data, with no tag. */
    public void writeBytes(byte[] data, int count) {
        for (int i = 0; i < count; i++) {
            writeRawByte(data[i]);
        }
    }

    /** The characters of text as single bytes, with no tag, as PJL lines are written. */
    public void writeString(String text) {
        writeBytes(text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), text.length());
    }

    /** Whether the stream header has been written. */
    public boolean streamStarted;

    /**
     * Starts the binary stream: the first time, the PCL XL stream header (little-endian binding,
     * protocol class 2.0) and its line feed; after that there is nothing to start.
     */
    public void beginStream() {
        if (!this.streamStarted) {
            this.streamStarted = true;
            writeString(") HP-PCL XL;2;0;\n");
        }
    }

    /** Readies a writer over another writer; there is nothing to do before writing. */
    public void prepare() {
    }

    /** A name as a ubyte_array value: tag 0xC8, the length, then the name's bytes. */
    public void writeRef(String name) {
        writeArrayHeader((byte) 0xC8, (short) name.length());
        writeBytes(name.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), name.length());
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
