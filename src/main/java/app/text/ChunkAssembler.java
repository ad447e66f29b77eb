/*
 * Decodes one metafile object from the record bytes gathered in buffer and stores it, keyed by
 * objectId, in the ObjectTables held in layout.rowList, picking the reader by objectType. Each
 * read method takes fields in stream order and must also read the fields it drops, so the next
 * field stays aligned. readPen ends by calling readBrush, and readRegionNode calls readPath and
 * calls itself for combining nodes. Types that cannot be read are reported to the session log; an
 * unknown brush type yields null.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Gathers the data of a metafile object, which may come in several records, and once it is whole
 * reads the object and puts it in the object table of its type under its id: brushes (type 1),
 * pens (2), paths (3), regions (4), images (5) and fonts (6). Other types are not kept.
 */
public final class ChunkAssembler {
    public final LayoutState layout;
    public boolean continuing;
    /**
     * The object's bytes as gathered so far; complete() reads them through a reader made over
     * their toByteArray() result.
     */
    public ByteSink buffer = new ByteSink(0);
    public int totalSize;
    public int objectId;
    /**
     * Chooses which reader complete() uses and which table gets the result.
     */
    public int objectType;

    public ChunkAssembler(LayoutState layout) {
        this.layout = layout;
    }

    /** Reads the gathered object and ends any continuation. */
    public void complete() {
        this.continuing = false;
        RecordReader reader = new RecordReader(new ByteSink(this.buffer.toByteArray(), false));
        // The cast expects layout.rowList to hold the object tables; any other object there throws
        // ClassCastException.
        ObjectTables tables = (ObjectTables) this.layout.rowList;
        Integer id = this.objectId;
        switch (this.objectType) {
        case 1:
            tables.brushes.put(id, readBrush(reader));
            break;
        case 2:
            tables.pens.put(id, readPen(reader));
            break;
        case 3:
            tables.paths.put(id, readPath(reader));
            break;
        case 4:
            // Region data opens with two ints, read and dropped, before its root node.
            reader.readInt();
            reader.readInt();
            tables.regions.put(id, readRegionNode(reader));
            break;
        case 5:
            tables.images.put(id, readImage(reader));
            break;
        case 6:
            tables.fonts.put(id, readFont(reader));
            break;
        default:
            ((RenderSession) this.layout.bindings).log.report(2, 3,
                    "Object with '{0}' type is not supported.", this.objectType);
            break;
        }
    }

    private static float readFloat(RecordReader reader) {
        // The int's bits are taken as an IEEE 754 float rather than converted by value: 0x3F800000
        // gives 1.0f.
        return Float.intBitsToFloat(reader.readInt());
    }

    /** A brush: solid colour (0), hatch (1, drawn in its foreground colour) or linear gradient (4). */
    public Brush readBrush(RecordReader reader) {
        reader.readInt();
        int type = reader.readInt();
        switch (type) {
        case 0:
            return new SolidFill(reader.readColor());
        case 1: {
            // The hatch style is dropped, and the background colour read below is discarded, so
            // the hatch is drawn as a plain fill.
            reader.readInt();
            ColorValue foreground = reader.readColor();
            reader.readColor();
            ((RenderSession) this.layout.bindings).log.report(2, 3,
                    "Hatch brush is partly supported.");
            return new SolidFill(foreground);
        }
        case 4: {
            // Two ints come before the gradient's rectangle; the brush gets only its start and end
            // colours and no further stops.
            reader.readInt();
            reader.readInt();
            Bounds bounds = reader.readRect();
            ColorValue start = reader.readColor();
            ColorValue end = reader.readColor();
            return new LinearGradientBrush(bounds, start, end, new GradientStop[0], new PathRecord());
        }
        default:
            ((RenderSession) this.layout.bindings).log.report(2, 3,
                    "Brush with '{0}' type is not supported.", type);
            // A null brush here becomes the pen's brush when this is called from readPen.
            return null;
        }
    }

    /**
     * A pen: its width in its unit, the optional parts its flags say are present, then its brush.
     */
    public LineStyle readPen(RecordReader reader) {
        reader.readInt();
        reader.readInt();
        int flags = reader.readInt();
        int unit = reader.readInt();
        float width = readFloat(reader);
        LineStyle pen = new LineStyle();
        // The width goes through the same unit conversion that readFont uses for text size.
        pen.width = (float) ((UnitConverter) this.layout.owner).convertLength(width, unit);
        // Each set bit marks an optional field, stored in bit order; for flags 0x22 the line cap
        // is read and then the dash style.
        if ((flags & 0x1) != 0) {
            reader.readMatrix();
        }
        if ((flags & 0x2) != 0) {
            pen.lineCap = reader.readInt();
        }
        if ((flags & 0x4) != 0) {
            reader.readInt();
        }
        if ((flags & 0x8) != 0) {
            pen.joinType = reader.readInt();
        }
        if ((flags & 0x10) != 0) {
            pen.miterLimit = readFloat(reader);
        }
        if ((flags & 0x20) != 0) {
            pen.dashStyle = reader.readInt();
        }
        if ((flags & 0x40) != 0) {
            reader.readInt();
        }
        if ((flags & 0x80) != 0) {
            pen.dashOffset = readFloat(reader);
        }
        if ((flags & 0x100) != 0) {
            int count = reader.readInt();
            pen.dashPattern = new float[count];
            for (int i = 0; i < count; i++) {
                pen.dashPattern[i] = readFloat(reader);
            }
        }
        if ((flags & 0x200) != 0) {
            reader.readInt();
        }
        if ((flags & 0x400) != 0) {
            int count = reader.readInt();
            // This field is count ints, skipped as 4 bytes each.
            reader.readBytes(count * 4);
        }
        if ((flags & 0x800) != 0) {
            reader.readBytes(reader.readInt());
        }
        if ((flags & 0x1000) != 0) {
            reader.readBytes(reader.readInt());
        }
        // The brush comes after every optional field, so all of them must have been consumed
        // first.
        pen.brush = readBrush(reader);
        return pen;
    }

    /**
     * A path: its points, as floats, 16-bit ints (flag 0x4000) or relative offsets (flag 0x800),
     * then a type for each, run-length coded with flag 0x1000. Type 0 starts a figure, 1 is a line
     * to the point, 3 a point of a cubic curve; 0x80 closes the figure.
     */
    public ShapeFragment readPath(RecordReader reader) {
        reader.readInt();
        int count = reader.readInt();
        int flags = reader.readInt();
        // Each point is packed in a long with x in the low 32 bits and y in the high 32, as float
        // bits.
        long[] points = new PointReader(reader, this.layout, 0).readPoints(count, (flags & 0x800) != 0,
                (flags & 0x4000) != 0);
        int[] types = new int[count];
        // Types come as byte pairs of run length (low 6 bits) and type; bytes 3,1 fill three
        // entries with type 1, and a run passing count is cut short.
        if ((flags & 0x1000) != 0) {
            int i = 0;
            while (i < count) {
                int run = reader.readByte() & 0x3F;
                int type = reader.readByte();
                for (int k = 0; k < run && i < count; k++) {
                    types[i++] = type;
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                types[i] = reader.readByte();
            }
        }
        ShapeFragment shape = new ShapeFragment();
        GeometryPath figure = null;
        int i = 0;
        while (i < count) {
            // The low 3 bits give the point kind; the 0x80 close bit is tested separately below.
            int kind = types[i] & 7;
            // A figure also opens when none is open, at the first point or after a closed one,
            // even if the type is not 0.
            if (figure == null || kind == 0) {
                figure = new GeometryPath();
                BatchEvent start = new BatchEvent();
                start.points.add(points[i]);
                figure.segments.add(start);
                shape.paths.add(figure);
            } else if (kind == 3 && i + 2 < count) {
                long from = figure.lastPoint(false);
                figure.segments.add(new RecordEvent(from, points[i], points[i + 1], points[i + 2]));
                i += 2;
            } else {
                // Line points are appended to a trailing polyline; after a curve a new polyline
                // starts at the curve's end.
                GeometryElement last = figure.segments.get(figure.segments.size() - 1);
                if (last instanceof BatchEvent) {
                    ((BatchEvent) last).points.add(points[i]);
                } else {
                    BatchEvent run = new BatchEvent();
                    run.points.add(figure.lastPoint(false));
                    run.points.add(points[i]);
                    figure.segments.add(run);
                }
            }
            // After a curve, i points at the curve's end, so it is the end point's close bit that
            // is tested.
            if ((types[i] & 0x80) != 0) {
                figure.closed = true;
                // Clearing the figure makes the next point open a new one.
                figure = null;
            }
            i++;
        }
        return shape;
    }

    /** A region node and, for a combining node, the two nodes it combines. */
    public RegionShape readRegionNode(RecordReader reader) {
        RegionShape node = new RegionShape(reader.readInt());
        switch (node.type) {
        case RegionShape.RECT:
            node.rect = reader.readRect();
            break;
        case RegionShape.PATH:
            // A path node is length-prefixed; bytes the path leaves unread are skipped so the next
            // node starts at start + length.
            int length = reader.readInt();
            long start = reader.stream.position();
            node.path = readPath(reader);
            reader.readBytes((int) (start + length - reader.stream.position()));
            break;
        case RegionShape.EMPTY:
        case RegionShape.INFINITE:
            break;
        default:
            // Any other type is a combining node: left subtree, then right, read depth-first.
            node.left = readRegionNode(reader);
            node.right = readRegionNode(reader);
            break;
        }
        return node;
    }

    /** An image: a bitmap (type 1) or a metafile (type 2). */
    public ImageObject readImage(RecordReader reader) {
        reader.readInt();
        int type = reader.readInt();
        ImageObject image = new ImageObject(this.layout, type);
        if (type == 1) {
            image.width = reader.readInt();
            image.height = reader.readInt();
            image.stride = reader.readInt();
            image.pixelFormat = reader.readInt();
            // The image counts as compressed only when this int is exactly 1.
            image.compressed = reader.readInt() == 1;
        } else if (type == 2) {
            image.metafileType = reader.readInt();
            reader.readInt();
        }
        // All bytes left in the gathered object are taken as the image data.
        long remaining = reader.stream.length() - reader.stream.position();
        image.data = reader.readBytes((int) remaining);
        return image;
    }

    /**
     * A font: its size in its unit, its style (bit 0 bold, bit 1 italic, bit 2 underline, bit 3
     * strikeout) and family name, as the paint text is drawn with.
     */
    public Paint readFont(RecordReader reader) {
        reader.readInt();
        float emSize = readFloat(reader);
        int unit = reader.readInt();
        int style = reader.readInt();
        reader.readInt();
        int length = reader.readInt();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // The family name is read as length UTF-16 code units.
            name.append((char) reader.readUnsignedShort());
        }
        // Bits 0 and 1 select the typeface style: style 3 gives BOLD_ITALIC, style 2 ITALIC.
        int typefaceStyle = (style & 1) != 0 ? ((style & 2) != 0 ? Typeface.BOLD_ITALIC : Typeface.BOLD)
                : ((style & 2) != 0 ? Typeface.ITALIC : Typeface.NORMAL);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.create(name.toString(), typefaceStyle));
        // The em size is converted from its unit in the same way as a pen's width.
        paint.setTextSize((float) ((UnitConverter) this.layout.owner).convertLength(emSize, unit));
        paint.setUnderlineText((style & 4) != 0);
        paint.setStrikeThruText((style & 8) != 0);
        return paint;
    }
}
