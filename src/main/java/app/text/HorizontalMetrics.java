package app.text;

import android.graphics.Matrix;
import java.util.HashMap;

/**
 * A table of names mapped to int codes. Built from positions and colours instead, it holds the
 * colour stops of a gradient.
 */
public class HorizontalMetrics {
    private final HashMap<String, Integer> codes;
    // Gradient stops: positions from 0 to 1 in rising order, and the colour at each.
    public float[] positions;
    public int[] colors;

    public HorizontalMetrics(int capacity) {
        this.codes = new HashMap<>(capacity);
    }

    /** Adds name with its code; adding a name again replaces its code. */
    public void put(String name, int code) {
        this.codes.put(name, code);
    }

    // Read from a font's hmtx table: the metrics of each glyph.
    public Metric[] metrics;

    /**
     * Reads an hmtx table at the reader's position: metricsCount pairs of advance and left side
     * bearing, then a bearing alone for each further glyph, which keeps the last advance.
     */
    public HorizontalMetrics(FontReader reader, int metricsCount, int glyphCount) {
        this.codes = new HashMap<>();
        this.metrics = new Metric[Math.max(metricsCount, glyphCount)];
        int advance = 0;
        for (int i = 0; i < this.metrics.length; i++) {
            if (i < metricsCount) {
                advance = reader.readShort() & 0xFFFF;
            }
            this.metrics[i] = new Metric(advance, reader.readShort());
        }
    }

    // Read from a font's hmtx or vmtx table as laid out: the metricsCount pairs (entries, Metric[])
    // and the bearings of the further glyphs (extras, short[]); kind tells which table.
    public Object entries;
    public Object extras;
    public int kind;

    /** Reads an hmtx or vmtx table as the three-argument constructor does, keeping its layout. */
    public HorizontalMetrics(FontReader reader, int metricsCount, int glyphCount, int kind) {
        this(reader, metricsCount, glyphCount);
        this.kind = kind;
        Metric[] pairs = new Metric[Math.min(metricsCount, this.metrics.length)];
        System.arraycopy(this.metrics, 0, pairs, 0, pairs.length);
        short[] bearings = new short[this.metrics.length - pairs.length];
        for (int i = 0; i < bearings.length; i++) {
            bearings[i] = (short) this.metrics[pairs.length + i].leftBearing;
        }
        this.entries = pairs;
        this.extras = bearings;
    }

    /**
     * Reads the ranges of a CFF charset of format 1 (one-byte range sizes) or 2 (two-byte sizes),
     * after its format byte, into charset's entries (a Registry from glyph index to SID or CID);
     * gives the size of the charset data, format byte included.
     */
    public static long readCharset(CffDataReader reader, int glyphCount, boolean format1, HorizontalMetrics charset) {
        Registry<Integer> map = (Registry<Integer>) charset.entries;
        long size = 1;
        int glyph = 1;
        while (glyph < glyphCount) {
            int first = reader.reader.readUInt16();
            int left = format1 ? reader.readCard8() : reader.reader.readUInt16();
            size += format1 ? 3 : 4;
            for (int i = 0; i <= left && glyph < glyphCount; i++) {
                map.set(glyph++, first + i);
            }
        }
        return size;
    }

    /**
     * Reads a COLR table (version 0) at the reader's position: entries are its base glyph
     * records (BoundingBox[]: glyph id, first layer index, layer count; kind 0), extras its layer
     * records (Metrics[]: glyph id and palette index).
     */
    public HorizontalMetrics(FontReader reader) {
        this.codes = new HashMap<>();
        long start = reader.input.stream.position();
        reader.readUInt16();
        int baseCount = reader.readUInt16();
        int baseOffset = reader.readInt();
        int layerOffset = reader.readInt();
        int layerCount = reader.readUInt16();
        BoundingBox[] bases = new BoundingBox[baseCount];
        reader.input.stream.seek(start + baseOffset);
        for (int i = 0; i < baseCount; i++) {
            bases[i] = new BoundingBox(reader.readUInt16(), reader.readUInt16(), reader.readUInt16(), 0);
        }
        app.layout.Metrics[] layers = new app.layout.Metrics[layerCount];
        reader.input.stream.seek(start + layerOffset);
        for (int i = 0; i < layerCount; i++) {
            int glyphId = reader.readUInt16();
            int paletteIndex = reader.readUInt16();
            app.layout.Metrics layer = new app.layout.Metrics(glyphId, paletteIndex);
            layer.glyphId = glyphId;
            layer.paletteIndex = paletteIndex;
            layers[i] = layer;
        }
        this.entries = bases;
        this.extras = layers;
    }

    /** The metrics of the glyph; a glyph past the table gets those of the last one. */
    public Metric getMetric(int glyph) {
        return this.metrics[Math.min(glyph, this.metrics.length - 1)];
    }

    public HorizontalMetrics(float[] positions, int[] colors) {
        this.codes = new HashMap<>();
        this.positions = positions;
        this.colors = colors;
    }

    /**
     * The transform as a platform matrix; none gives the identity.
     */
    public static Matrix toMatrix(PathRecord transform) {
        Matrix matrix = new Matrix();
        if (transform != null) {
            matrix.setValues(new float[]{transform.m11, transform.m21, transform.dx, transform.m12, transform.m22, transform.dy, 0, 0, 1});
        }
        return matrix;
    }

    /** The code of name, or Integer.MIN_VALUE when the table has no such name. */
    public int lookup(String name) {
        Integer code = this.codes.get(name);
        return code == null ? Integer.MIN_VALUE : code;
    }

    /** True for the marker lookup gives for a name the table does not hold. */
    public static boolean isUnset(int code) {
        return code == Integer.MIN_VALUE;
    }
}
