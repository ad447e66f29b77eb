package app.text;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Reads the records of a metafile for the layout state it belongs to. stream and endOffset bound
 * the records of the current box; needsFlush says decoder output waits to be moved into the tree.
 * chunks gathers object records and brush reads the brush of fill records.
 */
public final class MetafileParser {
    public final LayoutState layout;
    public ByteStream stream;
    public int endOffset;
    public boolean needsFlush;
    public boolean keepGraphics;
    public final ChunkAssembler chunks;
    public final BrushSource brush;

    public MetafileParser(LayoutState layout) {
        this.layout = layout;
        this.chunks = new ChunkAssembler(layout);
        this.brush = new BrushSource(this);
    }

    private RecordHeader header() {
        return (RecordHeader) this.layout.groupTable;
    }

    private RecordReader reader() {
        return (RecordReader) this.layout.rangeTable;
    }

    /**
     * One rectangle of a drawing record: four 16-bit ints when flag bit 1 (compressed) is set,
     * otherwise four floats.
     */
    public Bounds readRectangle() {
        if (header().flags.isBit1()) {
            RecordReader reader = reader();
            float x = reader.readShort();
            float y = reader.readShort();
            float width = reader.readShort();
            float height = reader.readShort();
            return new Bounds(x, y, width, height);
        }
        return reader().readRect();
    }

    public Bounds[] readRectangles(int count) {
        Bounds[] rects = new Bounds[count];
        for (int i = 0; i < count; i++) {
            rects[i] = readRectangle();
        }
        return rects;
    }

    /**
     * How a transform record's matrix joins the world transform, as TransformState.applyTransform
     * takes it: 3 after it when flag bit 2 is set, otherwise 2, before it.
     */
    public int matrixOrder() {
        return header().flags.testBit(2) ? 3 : 2;
    }

    private String readChars(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append((char) reader().readUnsignedShort());
        }
        return text.toString();
    }

    // Adds the outline of the text, filled with the brush read, to the drawing.
    private void addText(Path outline, PathRecord transform) {
        DrawItem item = new DrawItem(ShapeFragment.fromPath(outline));
        item.brush = this.brush.resolve();
        GroupBuilder builder = ((DrawingContext) this.layout.lengthTable).builder;
        if (transform == null) {
            builder.add(item);
            return;
        }
        ShapeGroup placed = new ShapeGroup();
        placed.clipPath = transform;
        placed.add(item);
        builder.add(placed);
    }

    /**
     * A string record: the font is the object whose id is in flag bits 8-15; the text starts at
     * the top left of its layout rectangle. A font not defined draws nothing.
     */
    public void drawString() {
        int fontId = header().flags.getHighNibble();
        this.brush.read();
        reader().readInt();
        int length = reader().readInt();
        Bounds rect = reader().readRect();
        if (length < 0 || length > header().dataSize) {
            return;
        }
        String text = readChars(length);
        Paint font = (Paint) ((ObjectTables) this.layout.rowList).fonts.get(fontId);
        if (font == null) {
            return;
        }
        Path outline = new Path();
        font.getTextPath(text, 0, text.length(), rect.x, rect.y - font.ascent(), outline);
        addText(outline, null);
    }

    /**
     * A driver string record: characters (option bit 0; glyph indices are not drawn) each at its
     * own baseline position, or all from the first position with option bit 2, then placed by the
     * record's transform when one is present.
     */
    public void drawDriverString() {
        int fontId = header().flags.getHighNibble();
        this.brush.read();
        int options = reader().readInt();
        int matrixPresent = reader().readInt();
        int count = reader().readInt();
        if (count < 0 || count > header().dataSize) {
            return;
        }
        String text = readChars(count);
        float[] positions = new float[count * 2];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = Float.intBitsToFloat(reader().readInt());
        }
        PathRecord transform = matrixPresent != 0 ? reader().readMatrix() : null;
        Paint font = (Paint) ((ObjectTables) this.layout.rowList).fonts.get(fontId);
        if (font == null || count == 0) {
            return;
        }
        if ((options & 1) == 0) {
            ((RenderSession) this.layout.bindings).log.report(2, 3, "Text given as glyph indices is not supported.");
            return;
        }
        Path outline = new Path();
        if ((options & 4) != 0) {
            font.getTextPath(text, 0, count, positions[0], positions[1], outline);
        } else {
            for (int i = 0; i < count; i++) {
                Path glyph = new Path();
                font.getTextPath(text, i, i + 1, positions[i * 2], positions[i * 2 + 1], glyph);
                outline.addPath(glyph);
            }
        }
        addText(outline, transform);
    }
}
