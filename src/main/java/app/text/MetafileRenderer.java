/*
 * Turns a stream of binary metafile records into a ShapeGroup. begin creates the LayoutState and
 * an ImageProcessor decoder that shares the same RecordReader. BoxParser then calls handleBox once
 * per box. A box of type 0x46 holds a run of records, which are read in a loop: each 12-byte
 * header is read, then the record type chooses what to add to the GroupBuilder or how to change
 * the transform, the clip or the saved-state stacks. Other boxes go to the decoder only while
 * needsFlush is set, and flushPending later moves the decoder's output into the builder root,
 * which result returns.
 */
package app.text;

import app.font.PathUtils;

/**
 * Every piece of shared state is reached through the LayoutState's generic slots, cast to concrete
 * types at each use: parser, lengthTable as the drawing context, rangeTable as the reader,
 * groupTable as the current record header, and rowList as the object tables.
 */
public final class MetafileRenderer extends BoxParser implements RecordRenderer {
    /**
     * Set by begin and read by every other method. handleBox, result and flushPending cast its
     * slots to MetafileParser, DrawingContext and RecordReader.
     */
    public LayoutState context;
    /**
     * Also set by begin. It receives boxes other than 0x46 while needsFlush is set, and
     * flushPending takes its drawer's group and pending actions. finish sets it back to null.
     */
    public ImageProcessor decoder;

    /** 1 for a metafile of type 3, else 0 (DocumentRenderer.createForMetafile). */
    public int mode;

    /**
     * Hands the input and the session to BoxParser. mode keeps its default 0, and context and
     * decoder stay null until begin runs.
     */
    public MetafileRenderer(InputSource root, RenderSession management) {
        super(root, management);
    }

    /** The renderer of a metafile of type 1 to 3, read under the context's session. */
    public MetafileRenderer(Metafile metafile, MetafileContext context, int mode) {
        super(metafile.input, context.session);
        this.mode = mode;
        // source and cache are fields inherited from BoxParser, so the metafile and its context
        // reach the base class's box walk.
        this.source = context;
        this.cache = metafile;
    }

    /**
     * Requires begin to have run, because it dereferences context. If a record set needsFlush, the
     * decoder's output is first moved into the builder, so the returned root holds it. needsFlush
     * is not cleared here.
     */
    @Override
    public ShapeGroup result() {
        if (((MetafileParser) context.parser).needsFlush) {
            flushPending();
        }
        return ((GroupBuilder) ((DrawingContext) context.lengthTable).builder).root;
    }

    /**
     * Must come before handleBox, result or flushPending, since they all dereference context and
     * decoder. The decoder is built on the context's rangeTable, so it reads through the same
     * RecordReader that the record loop uses.
     */
    @Override
    public void begin() {
        context = new LayoutState(input, options);
        decoder = new ImageProcessor(input, ((RecordReader) context.rangeTable), keepGraphics, options);
    }

    /**
     * Thanks to the null check, a second call, or a call before begin, does nothing.
     */
    @Override
    public void finish() {
        if (decoder != null) {
            decoder.dispose();
            decoder = null;
        }
    }

    /**
     * Called once for each box found by BoxParser. The record loop shares its reader with the
     * decoder and depends on needsFlush, which a 0x4004 record sets and a new 0x46 box clears.
     */
    @Override
    public void handleBox() {
        // Only boxes of type 0x46 hold the record stream parsed below. Every other type takes the
        // final else branch.
        final int boxType = this.state.boxType;
        if (boxType == 0x46) {
            // Output the decoder gathered after a 0x4004 record is moved into the builder before
            // this box draws anything new, so it comes before the new items.
            if (((MetafileParser) context.parser).needsFlush) {
                flushPending();
            }
            final MetafileParser parser =
                    ((MetafileParser) context.parser);
            // canceled holds the renderer's cancellable setting, not a request. The loop stops
            // only when the session's cancelRequested is set and this setting is true.
            final boolean canceled = this.cancellable;
            final boolean keepGraphics = this.keepGraphics;
            // A headerSize under 4, or a wrong signature int, leaves success false, and nothing in
            // the box is parsed.
            final int headerSize = ((RecordReader) parser.layout.rangeTable).readInt();
            boolean success;
            // The header size is followed by the "EMF+" signature
            if (headerSize < 4 || 726027589 != ((RecordReader) parser.layout.rangeTable).readInt()) {
                success = false;
            } else {
                // The 4 signature bytes just read are taken off headerSize, so endOffset is
                // measured from after them. For example, position 100 and headerSize 40 give an
                // endOffset of 136.
                parser.stream = ((RecordReader) parser.layout.rangeTable).stream;
                parser.endOffset = (int) (parser.stream.position() + headerSize - 4L);
                // If a header claims more bytes than the stream holds, the end is cut to the
                // stream's length, so the loop can't aim past the data.
                if (parser.endOffset > parser.stream.length()) {
                    parser.endOffset = (int) parser.stream.length();
                }
                success = true;
            }
            if (success) {
                // Cleared at the start of each parsed box and set again only by a 0x4004 record.
                // So after this box, other boxes reach the decoder only if such a record appeared.
                parser.needsFlush = false;
                parser.keepGraphics = keepGraphics;
                // The loop also stops once fewer than 12 bytes remain, so a truncated tail is never
                // parsed as a header.
                while (parser.stream.position() < parser.endOffset &&
                        !(((RenderSession) (parser.layout.bindings)).cancelRequested && canceled) &&
                        parser.stream.position() + 12L <= parser.stream.length()) {
                    // Each record starts with a 12-byte header: two unsigned shorts for type and
                    // flags, then size and dataSize as ints. endPosition is where the next record
                    // starts; start 200 and size 28 give 228. After the switch the stream is moved
                    // there, however much the case read.
                    final RecordHeader header = (RecordHeader) parser.layout.groupTable;
                    final long start = header.source.stream.position();
                    header.type = header.source.readUnsignedShort();
                    header.flags.bits = header.source.readUnsignedShort();
                    header.size = header.source.readInt();
                    header.dataSize = header.source.readInt();
                    header.endPosition = start + header.size;
                    // If size is under 8, or dataSize is negative or larger than the bytes left,
                    // the loop for this box stops instead of skipping one record. The position of
                    // the next record can't be told from such a header.
                    if (((RecordHeader) parser.layout.groupTable).size < 8
                            || header.dataSize < 0
                            || header.dataSize > parser.stream.length() - parser.stream.position()) {
                        // Invalid size
                        break;
                    }
                    final int recordType = ((RecordHeader) parser.layout.groupTable).type;
                    // The fill cases call parser.brush.read() first and pass Integer.MAX_VALUE and
                    // the brush to the BinaryWriter. The matching draw cases pass the high nibble
                    // of the flags and null in those places.
                    switch (recordType) {
                        // The first two ints are read and thrown away. The next two become dpiX
                        // and dpiY on the UnitConverter held as the layout's owner.
                        case 0x4001: {
                            ((RecordReader) parser.layout.rangeTable).readInt();
                            ((RecordReader) parser.layout.rangeTable).readInt();
                            ((UnitConverter) parser.layout.owner).dpiX = ((RecordReader) parser.layout.rangeTable).readInt();
                            ((UnitConverter) parser.layout.owner).dpiY = ((RecordReader) parser.layout.rangeTable).readInt();
                            break;
                        }
                        // Leaves handleBox at once: the rest of the records in this box are not
                        // read, and the stream is not moved to endPosition.
                        case 0x4002: {
                            return;
                        }
                        // These types do nothing here. The move to endPosition after the switch
                        // skips their data.
                        case 0x4003:
                        case 0x4005:
                        case 0x4006:
                        case 0x4007:
                        case 0x401D:
                        case 0x401E:
                        case 0x401F:
                        case 0x4020:
                        case 0x4021:
                        case 0x4022:
                        case 0x4023:
                        case 0x4024:
                        case 0x4038:
                        case 0x4039:
                        case 0x403A:
                            break;
                        // Only sets needsFlush. From now on, boxes other than 0x46 go to the
                        // decoder, and the next 0x46 box or a call to result moves the decoder's
                        // output into the builder.
                        case 0x4004: {
                            parser.needsFlush = true;
                            break;
                        }
                        // Builds an object that may be split over several records. ChunkAssembler
                        // keeps the buffer, the id, the type, totalSize and continuing from one
                        // record to the next, and complete is called only once the object's bytes
                        // are gathered.
                        case 0x4008: {
                            ChunkAssembler tbl = parser.chunks;
                            // Bit 0 of the flags means more chunks follow. extractBits(1, 7) gives
                            // the object type and extractBits(8, 15) the object id.
                            final boolean continued = ((RecordHeader) tbl.layout.groupTable).flags.testBit(0);
                            final int objectType = ((RecordHeader) tbl.layout.groupTable).flags.extractBits(1, 7);
                            final int objectId = ((RecordHeader) tbl.layout.groupTable).flags.extractBits(8, 15);
                            // An object is already in progress. The first int of each later chunk
                            // is read and dropped, and the rest of the chunk's data is appended.
                            if (tbl.continuing) {
                                // A chunk too short to hold its leading int is ignored, and the
                                // gathered bytes stay as they were.
                                if (((RecordHeader) tbl.layout.groupTable).dataSize < 4) {
                                    break;
                                }
                                ((RecordReader) tbl.layout.rangeTable).readInt();
                                final byte[] data = ((RecordReader) tbl.layout.rangeTable).readBytes(
                                        ((RecordHeader) tbl.layout.groupTable).dataSize - 4);
                                tbl.buffer.write(data, 0, data.length);
                                // While bit 0 is set and fewer than totalSize bytes are gathered,
                                // it waits for more chunks. A chunk with bit 0 clear completes the
                                // object with whatever length it has. For example, totalSize 10000
                                // and chunks with dataSize 4004, 4004 and 2004 give 4000, 8000 and
                                // then 10000 bytes, completing on the third.
                                if (continued && tbl.buffer.length() < tbl.totalSize) {
                                    break;
                                }
                            } else {
                                // A new object gets a fresh empty buffer and takes its id and type
                                // from this record's flags, replacing any earlier ones.
                                tbl.buffer = new ByteSink(0);
                                tbl.objectId = objectId;
                                tbl.objectType = objectType;
                                // The first chunk of a split object stores the full size from its
                                // first int as totalSize and appends the rest. complete waits for
                                // later chunks.
                                if (continued) {
                                    // This check comes after the buffer, id and type were
                                    // replaced, so a short first chunk still drops the previous
                                    // object's bytes.
                                    if (((RecordHeader) tbl.layout.groupTable).dataSize < 4) {
                                        break;
                                    }
                                    tbl.continuing = true;
                                    tbl.totalSize = ((RecordReader) tbl.layout.rangeTable).readInt();
                                    final byte[] data = ((RecordReader) tbl.layout.rangeTable).readBytes(
                                            ((RecordHeader) tbl.layout.groupTable).dataSize - 4);
                                    tbl.buffer.write(data, 0, data.length);
                                    break;
                                }
                                // An object that is not split is its whole dataSize, read in one
                                // go and completed at once.
                                tbl.totalSize = ((RecordHeader) tbl.layout.groupTable).dataSize;
                                final byte[] data = ((RecordReader) tbl.layout.rangeTable).readBytes(tbl.totalSize);
                                tbl.buffer.write(data, 0, data.length);
                            }
                            tbl.complete();
                            break;
                        }
                        case 0x4009: {
                            // Reads one color and asks the builder to clear with it. Nothing is
                            // added.
                            ColorValue color = ((RecordReader) parser.layout.rangeTable).readColor();
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).clear(color);
                            break;
                        }
                        // Fills a set of rectangles. The count is checked against dataSize before
                        // readRectangles reads that many.
                        case 0x400A: {
                            parser.brush.read();
                            final int coundPoints = ((RecordReader) parser.layout.rangeTable).readInt();
                            if (!isValidCount(coundPoints, (RecordHeader) parser.layout.groupTable)) {
                                break;
                            }
                            final Bounds[] points = parser.readRectangles(coundPoints);
                            final Item item = ((BinaryWriter) (parser.layout.resolver)).createRects(
                                    points,
                                    Integer.MAX_VALUE,
                                    parser.brush);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws the outlines of a set of rectangles, passing the high nibble of
                        // the flags as dbl and no brush.
                        case 0x400B: {
                            final int dbl = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final int coundPoints = ((RecordReader) parser.layout.rangeTable).readInt();
                            if (!isValidCount(coundPoints, (RecordHeader) parser.layout.groupTable)) {
                                break;
                            }
                            final Bounds[] points = parser.readRectangles(coundPoints);
                            final Item item = ((BinaryWriter) (parser.layout.resolver)).createRects(
                                    points,
                                    dbl,
                                    null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Fills a polygon. polylinePath always gets true here, so the fill region
                        // is closed whatever the flags say.
                        case 0x400C: {
                            parser.brush.read();
                            final int coundPoints = ((RecordReader) parser.layout.rangeTable).readInt();
                            if (!isValidCount(coundPoints, (RecordHeader) parser.layout.groupTable)) {
                                break;
                            }
                            final long[] points = ((PointReader) parser.layout.cellTable).readPoints(
                                    coundPoints,
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit4(),
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit1()
                            );
                            final Item item = ((BinaryWriter) parser.layout.resolver).createPath(
                                    new DrawItem(PathUtils.polylinePath(points, true)),
                                    Integer.MAX_VALUE,
                                    parser.brush);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws lines. Bit 2 of the flags decides whether polylinePath closes the
                        // figure.
                        case 0x400D: {
                            final int drawback = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final int coundPoints = ((RecordReader) parser.layout.rangeTable).readInt();
                            if (!isValidCount(coundPoints, (RecordHeader) parser.layout.groupTable)) {
                                break;
                            }
                            final long[] points = ((PointReader) parser.layout.cellTable).readPoints(
                                    coundPoints,
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit4(),
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit1());
                            final boolean couldClosed = ((RecordHeader) parser.layout.groupTable).flags.testBit(2);
                            final Item item = ((BinaryWriter) parser.layout.resolver).createPath(
                                    new DrawItem(PathUtils.polylinePath(points, couldClosed)),
                                    drawback,
                                    null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Fills an ellipse. The path comes from PathUtils.ellipsePath on the
                        // rectangle just read.
                        case 0x400E: {
                            parser.brush.read();
                            final Bounds bounds = parser.readRectangle();
                            final Item item = ((BinaryWriter) parser.layout.resolver).createPath(
                                    new DrawItem(PathUtils.ellipsePath(bounds)),
                                    Integer.MAX_VALUE,
                                    parser.brush);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws the outline of an ellipse, passing the high nibble as drawback and
                        // no brush.
                        case 0x400F: {
                            final int drawback = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final Bounds bounds = parser.readRectangle();
                            final Item item = ((BinaryWriter) parser.layout.resolver).createPath(
                                    new DrawItem(PathUtils.ellipsePath(bounds)),
                                    drawback,
                                    null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Fills a pie. Two floats are read as raw int bits through
                        // Float.intBitsToFloat, then the bounding rectangle, and all three go to
                        // createPie.
                        case 0x4010: {
                            parser.brush.read();
                            final float ellipseWidth = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final float ellipseHeight = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final Bounds bounds = parser.readRectangle();
                            final Item item = ((BinaryWriter) parser.layout.resolver).createPie(
                                    bounds,
                                    ellipseWidth,
                                    ellipseHeight,
                                    Integer.MAX_VALUE,
                                    parser.brush);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws a pie outline. The fields are read in the same order as the fill
                        // case, but there is no brush read.
                        case 0x4011: {
                            final int dbl = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final float ellipseWidth = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final float ellipseHeight = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final Bounds bounds = parser.readRectangle();
                            final Item item = ((BinaryWriter) parser.layout.resolver).createPie(
                                    bounds,
                                    ellipseWidth,
                                    ellipseHeight,
                                    dbl,
                                    null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws an arc as a ShapeFragment with a single GeometryPath that holds
                        // one ArcSegment built from the rectangle and the two floats.
                        case 0x4012: {
                            final int dbl = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final float ellipseWidth = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final float ellipseHeight = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final Bounds bounds = parser.readRectangle();
                            final ShapeFragment shape = new ShapeFragment();
                            final GeometryPath figure = new GeometryPath();
                            ListUtil.addAndGetIndex(shape.paths, figure);
                            figure.add(new ArcSegment(bounds, ellipseWidth, ellipseHeight));
                            final Item item;
                            item = ((BinaryWriter) parser.layout.resolver).createPath(
                                    new DrawItem(shape),
                                    dbl,
                                    null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Fills a region. The index in flag bits 8 to 15 looks up a RegionShape in
                        // the regions table reached through the writer's bindings, and
                        // RegionConverter turns the region into a path.
                        case 0x4013: {
                            final int idx = ((RecordHeader) parser.layout.groupTable).flags.extractBits(8, 15);
                            parser.brush.read();
                            final GroupBuilder builder = (GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder;
                            final BinaryWriter writer = (BinaryWriter) parser.layout.resolver;
                            final BrushSource brush = parser.brush;
                            final RegionShape region = (RegionShape) ((ObjectTable) ((ObjectTables)
                                    ((LayoutState) writer.bindings).rowList).regions).get(idx);
                            Item item = null;
                            if (region != null) {
                                final DrawItem path = new DrawItem(RegionConverter.toPath(region));
                                if (brush == null) {
                                    path.brush = null;
                                } else {
                                    path.brush = brush.resolve();
                                }
                                item = path;
                            }
                            builder.add(item);
                            break;
                        }
                        // Fills a stored path. The high nibble of the flags is the id passed to
                        // createPathById.
                        case 0x4014: {
                            parser.brush.read();
                            final int couldAlign = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final Item item = ((BinaryWriter) parser.layout.resolver).createPathById(
                                    couldAlign,
                                    Integer.MAX_VALUE,
                                    parser.brush);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws a stored path with no brush. The int read from the record data
                        // goes where the fill case passes Integer.MAX_VALUE.
                        case 0x4015: {
                            final int left = ((RecordReader) parser.layout.rangeTable).readInt();
                            final int couldAlign = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final Item item = ((BinaryWriter) parser.layout.resolver).createPathById(
                                    couldAlign,
                                    left,
                                    null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Fills a curve. A tension float is read before the point count, and bit 2
                        // of the flags becomes 1 or 0.
                        case 0x4016: {
                            final int couldClosed = ((RecordHeader) parser.layout.groupTable).flags.testBit(2) ? 1 : 0;
                            parser.brush.read();
                            final float saide = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final int numbersPoints = ((RecordReader) parser.layout.rangeTable).readInt();
                            if (!isValidCount(numbersPoints, (RecordHeader) parser.layout.groupTable)) {
                                break;
                            }
                            final long[] points = ((PointReader) parser.layout.cellTable).readPoints(
                                    numbersPoints,
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit4(),
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit1());
                            final Item item = ((BinaryWriter) parser.layout.resolver).createCurve(
                                    points,
                                    saide,
                                    Integer.MAX_VALUE,
                                    parser.brush);
                            final DrawItem path = item instanceof DrawItem ?
                                    (DrawItem) item :
                                    null;
                            // The windingRule is set from bit 2 only when createCurve returned a
                            // DrawItem. Any other item is added unchanged.
                            if (path != null) {
                                path.geometry.windingRule = couldClosed;
                            }
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws a curve. The layout matches the fill case, but there is no brush
                        // and no change to windingRule.
                        case 0x4017: {
                            final int drawback = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final float saide = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final int numbersPoints = ((RecordReader) parser.layout.rangeTable).readInt();
                            if (!isValidCount(numbersPoints, (RecordHeader) parser.layout.groupTable)) {
                                break;
                            }
                            final long[] points = ((PointReader) parser.layout.cellTable).readPoints(
                                    numbersPoints,
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit4(),
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit1());
                            final Item item = ((BinaryWriter) parser.layout.resolver).createCurve(
                                    points,
                                    saide,
                                    drawback,
                                    null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws a smooth curve through part of the points. startPoint and endPoint
                        // are passed to PathUtils.smoothCurve along with the tension float.
                        case 0x4018: {
                            final int positions = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final float saide = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final int startPoint = ((RecordReader) parser.layout.rangeTable).readInt();
                            final int endPoint = ((RecordReader) parser.layout.rangeTable).readInt();
                            final int numbers1 = ((RecordReader) parser.layout.rangeTable).readInt();
                            // The range has to fit in the points. With numbers1 5, start 1 and end
                            // 3 give 1 + 3 + 1 = 5, which is accepted, while start 2 and end 3
                            // give 6 and the record is skipped. The sum is done in long so that
                            // large ints can't wrap round to a small number.
                            if (!isValidCount(numbers1, (RecordHeader) parser.layout.groupTable)
                                    || startPoint < 0 || endPoint < 0
                                    || (long) startPoint + endPoint + 1 > numbers1) {
                                break;
                            }
                            // Unlike the other point cases, false is passed in place of the flags'
                            // bit 4.
                            final long[] points = ((PointReader) parser.layout.cellTable).readPoints(
                                    numbers1,
                                    false,
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit1());
                            final Item item =
                                    ((BinaryWriter) parser.layout.resolver).createPath(
                                            new DrawItem(
                                                    PathUtils.smoothCurve(points, startPoint, endPoint, saide)),
                                            positions,
                                            null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws Bezier curves from the point list, using the high nibble of the
                        // flags and no brush.
                        case 0x4019: {
                            final int dbl = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final int numbersPoints = ((RecordReader) parser.layout.rangeTable).readInt();
                            if (!isValidCount(numbersPoints, (RecordHeader) parser.layout.groupTable)) {
                                break;
                            }
                            final long[] points = ((PointReader) parser.layout.cellTable).readPoints(
                                    numbersPoints,
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit4(),
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit1());
                            final Item item = ((BinaryWriter)
                                    parser.layout.resolver).createPath(
                                    new DrawItem(PathUtils.bezierPath(points)),
                                    dbl,
                                    null);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(item);
                            break;
                        }
                        // Draws a stored image into a rectangle. The first int is dropped, then
                        // the frame unit, the source rectangle and the destination rectangle are
                        // read in that order.
                        case 0x401A: {
                            final int persist = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            // The image index comes from the high nibble. If the index is unknown
                            // the record is skipped, and the move to endPosition discards its
                            // data.
                            final ImageObject frame = (ImageObject) ((ObjectTable) ((ObjectTables) parser.layout.rowList).images).get(persist);
                            if (frame == null) {
                                break;
                            }
                            ((RecordReader) parser.layout.rangeTable).readInt();
                            final int frameType = ((RecordReader) parser.layout.rangeTable).readInt();
                            final Bounds bounds = ((RecordReader) parser.layout.rangeTable).readRect();
                            Bounds destBp = parser.readRectangle();
                            // The source rectangle is converted by the UnitConverter using
                            // frameType as the unit, so the mapping and the fragment share those
                            // converted coordinates.
                            final Bounds baseFrameAbgen =
                                    ((UnitConverter) ((LayoutState) ((BinaryWriter) parser.layout.resolver).bindings).owner)
                                            .convert(bounds, frameType);
                            final ShapeGroup wg = new ShapeGroup();
                            // The image's group is built once and stored on the ImageObject. Later
                            // draws of the same image add that same group object.
                            if (frame.cachedGroup == null) {
                                frame.cachedGroup = frame.buildGroup();
                            }
                            wg.add(frame.cachedGroup);
                            // clipPath takes the mapping from the converted source rectangle to
                            // the destination, and fragment takes the converted source rectangle.
                            wg.clipPath = PathRecord.mapRect(baseFrameAbgen, destBp);
                            wg.fragment = ShapeFragment.fromRect(baseFrameAbgen);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(wg);
                            break;
                        }
                        // Draws a stored image into a parallelogram given by three points. It
                        // reads the same leading fields as the rectangle case, then a point count.
                        case 0x401B: {
                            final int persist = ((RecordHeader) parser.layout.groupTable).flags.getHighNibble();
                            final ImageObject regin = (ImageObject) ((ObjectTable) ((ObjectTables) parser.layout.rowList).images).get(persist);
                            if (regin == null) {
                                break;
                            }
                            ((RecordReader) parser.layout.rangeTable).readInt();
                            final int frameType = ((RecordReader) parser.layout.rangeTable).readInt();
                            final Bounds bounds = ((RecordReader) parser.layout.rangeTable).readRect();
                            final int pointsCount = ((RecordReader) parser.layout.rangeTable).readInt();
                            if (!isValidCount(pointsCount, (RecordHeader) parser.layout.groupTable)) {
                                break;
                            }
                            final long[] points = ((PointReader) parser.layout.cellTable).readPoints(
                                    pointsCount,
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit4(),
                                    ((RecordHeader) parser.layout.groupTable).flags.isBit1()
                            );
                            final Bounds frame =
                                    ((UnitConverter) ((LayoutState) ((BinaryWriter) parser.layout.resolver).bindings).owner)
                                            .convert(bounds, frameType);
                            final ShapeGroup wg = new ShapeGroup();
                            if (regin.cachedGroup == null) {
                                regin.cachedGroup = regin.buildGroup();
                            }
                            wg.add(regin.cachedGroup);
                            // Any count other than 3 throws out of handleBox, which ends the loop
                            // and the rest of the box.
                            if (points.length != 3) {
                                throw new IllegalArgumentException("Parallelogram points array should contain 3 points.");
                            }
                            // Affine transform mapping the source frame onto the parallelogram
                            final float dodX = (Float.intBitsToFloat((int) (points[1]))
                                    - Float.intBitsToFloat((int) (points[0]))) / frame.width;
                            // Points are packed into longs, with x in the low 32 bits and y read
                            // by ListUtil.highFloat from the high 32 bits. dodX and dodY are the
                            // step from points[0] to points[1] for each unit of frame width; doyX
                            // and doyY are the step to points[2] for each unit of frame height.
                            final float dodY = (ListUtil.highFloat(points[1])
                                    - ListUtil.highFloat(points[0])) / frame.width;
                            final float doyX = (Float.intBitsToFloat((int) (points[2]))
                                    - Float.intBitsToFloat((int) (points[0]))) / frame.height;
                            final float doyY = (ListUtil.highFloat(points[2])
                                    - ListUtil.highFloat(points[0])) / frame.height;
                            // The offsets make the frame corner (x, y) land on points[0]. For
                            // example, a frame at x 0, y 0 with width 10 and height 5, and points
                            // (0,0), (20,0) and (0,10), give dodX 2, dodY 0, doyX 0, doyY 2, dox 0
                            // and doy 0: a uniform scale by 2.
                            final float dox = Float.intBitsToFloat((int) (points[0])) - (frame.x * dodX + frame.y * doyX);
                            final float doy = ListUtil.highFloat(points[0]) - (frame.x * dodY + frame.y * doyY);
                            // As in the rectangle case, the mapping goes into clipPath and the
                            // converted frame into fragment.
                            wg.clipPath = new PathRecord(dodX, dodY, doyX, doyY, dox, doy);
                            wg.fragment = ShapeFragment.fromRect(frame);
                            ((GroupBuilder) ((DrawingContext) parser.layout.lengthTable).builder).add(wg);
                            break;
                        }
                        case 0x401C: {
                            // Text drawing is handed to the parser, which reads the record from
                            // the shared reader.
                            parser.drawString();
                            break;
                        }
                        // Pushes the current base and user transforms and the clip region and path
                        // onto the saved stack, tagged with stateId and kind 0.
                        case 0x4025: {
                            final int stateId = ((RecordReader) parser.layout.rangeTable).readInt();
                            final GraphicsStateStack states =
                                    (GraphicsStateStack) ((DrawingContext) parser.layout.lengthTable).states;
                            final TransformState transform = (TransformState) states.transform;
                            final StatePair transforms = new StatePair(transform.baseTransform, transform.userTransform);
                            final ClipState clip = (ClipState) states.clip;
                            final StatePair clipState = new StatePair(clip.region, clip.path);
                            ((StateStack) states.saved).push(new SavedState(stateId, 0, transforms, clipState));
                            break;
                        }
                        // Restores the entry with this stateId, passing kind 0 as the save case
                        // above does.
                        case 0x4026: {
                            final int stateId = ((RecordReader) parser.layout.rangeTable).readInt();
                            ((GraphicsStateStack) ((DrawingContext) parser.layout.lengthTable).states).restore(stateId, 0);
                            break;
                        }
                        // The destination rectangle is read before the source one, but mapRect
                        // takes the source first, so the arguments are swapped against the read
                        // order.
                        case 0x4027: {
                            final Bounds destBounds = ((RecordReader) parser.layout.rangeTable).readRect();
                            final Bounds srcBounds = ((RecordReader) parser.layout.rangeTable).readRect();
                            final int stateId = ((RecordReader) parser.layout.rangeTable).readInt();
                            ((GraphicsStateStack) ((DrawingContext) parser.layout.lengthTable).states)
                                    .beginContainer(stateId, PathRecord.mapRect(srcBounds, destBounds));
                            break;
                        }
                        // Opens a container with a fresh PathRecord in place of a mapping built
                        // from rectangles.
                        case 0x4028: {
                            final int stateId = ((RecordReader) parser.layout.rangeTable).readInt();
                            ((GraphicsStateStack) ((DrawingContext) parser.layout.lengthTable).states)
                                    .beginContainer(stateId, new PathRecord());
                            break;
                        }
                        // Closes by stateId, passing kind 1 where the 0x4026 restore passes 0.
                        case 0x4029: {
                            final int stateId = ((RecordReader) parser.layout.rangeTable).readInt();
                            ((GraphicsStateStack) ((DrawingContext) parser.layout.lengthTable).states).restore(stateId, 1);
                            break;
                        }
                        // The matrix read from the record goes to applyTransform with 4 as the
                        // second argument.
                        case 0x402A: {
                            final PathRecord item = ((RecordReader) parser.layout.rangeTable).readMatrix();
                            ((TransformState) ((DrawingContext) parser.layout.lengthTable).transform).applyTransform(item, 4);
                            break;
                        }
                        // No matrix is read. applyTransform gets null and 1.
                        case 0x402B: {
                            ((TransformState) ((DrawingContext) parser.layout.lengthTable).transform).applyTransform(null, 1);
                            break;
                        }
                        // Combines the matrix read from the record with the current transform, in
                        // the order returned by parser.matrixOrder.
                        case 0x402C: {
                            final PathRecord item = ((RecordReader) parser.layout.rangeTable).readMatrix();
                            final int arc = parser.matrixOrder();
                            ((TransformState) ((DrawingContext) parser.layout.lengthTable).transform).applyTransform(item, arc);
                            break;
                        }
                        // Builds a translation on a fresh PathRecord, then combines it with the
                        // current transform in the order from matrixOrder.
                        case 0x402D: {
                            final int arc = parser.matrixOrder();
                            final float horizontal = Float.intBitsToFloat(
                                    ((RecordReader) parser.layout.rangeTable).readInt());
                            final float vertical = Float.intBitsToFloat(
                                    ((RecordReader) parser.layout.rangeTable).readInt());
                            final PathRecord item = new PathRecord();
                            item.translateWithOrder(horizontal, vertical, 1);
                            ((TransformState) ((DrawingContext) parser.layout.lengthTable).transform).applyTransform(item, arc);
                            break;
                        }
                        // Builds a scale from two floats the same way, then combines it in the
                        // order from matrixOrder.
                        case 0x402E: {
                            final int arc = parser.matrixOrder();
                            final float horizontal = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final float vertical = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            PathRecord item = new PathRecord();
                            item.scaleWithOrder(horizontal, vertical, 1);
                            ((TransformState) ((DrawingContext) parser.layout.lengthTable).transform).applyTransform(item, arc);
                            break;
                        }
                        // Builds a rotation from one float angle, then combines it in the order
                        // from matrixOrder.
                        case 0x402F: {
                            final int arc = parser.matrixOrder();
                            float horizontal = Float.intBitsToFloat(
                                    ((RecordReader) parser.layout.rangeTable).readInt());
                            final PathRecord item = new PathRecord();
                            item.rotateWithOrder(horizontal, 1);
                            ((TransformState) ((DrawingContext)
                                    parser.layout.lengthTable).transform).applyTransform(item, arc);
                            break;
                        }
                        // Sets the page unit and scale. The whole 16-bit flags value is the unit:
                        // 0x0002 keeps 2, while 0x0107 is 263, which is outside 0 to 6 and becomes
                        // 0.
                        case 0x4030: {
                            int arg = ((RecordHeader) parser.layout.groupTable).flags.bits & 0xFFFF;
                            switch (arg) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                    break;
                                default:
                                    arg = 0;
                                    break;
                            }
                            float saide = Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            TransformState show =
                                    ((TransformState) ((DrawingContext)
                                            parser.layout.lengthTable).transform);
                            // Replaces the base transform instead of combining with it. The float
                            // converted by convertLength with the unit becomes both the uniform
                            // scale and pageScale, then updateTransform is called.
                            show.baseTransform = new PathRecord();
                            final float scale = (float) ((UnitConverter) show.layout.owner).convertLength(saide, arg);
                            show.baseTransform.scaleWithOrder(scale, scale, 1);
                            show.pageScale = scale;
                            show.updateTransform();
                            break;
                        }
                        // Resets the clip by combining with ClipPathMask.INFINITE in mode 0.
                        case 0x4031: {
                            ((ClipState) ((DrawingContext)
                                    parser.layout.lengthTable).clip).combine(
                                    ClipPathMask.INFINITE,
                                    0);
                            break;
                        }
                        // Clips to a rectangle. Flag bits 4 to 7 give the combine mode, and the
                        // rectangle is moved by the current transform before it becomes a mask.
                        case 0x4032: {
                            final Bounds bounds = ((RecordReader) parser.layout.rangeTable).readRect();
                            final int wordCount = ((RecordHeader) parser.layout.groupTable)
                                    .flags.extractBits(4, 7);
                            final DrawingContext ctx =
                                    (DrawingContext) parser.layout.lengthTable;
                            final PathRecord frame = ((TransformState) ctx.transform).getTransform();
                            final ShapeFragment wg = new ShapeFragment();
                            ListUtil.addAndGetIndex(wg.paths, GeometryPath.fromRect(bounds));
                            wg.transform(frame);
                            final ClipPathMask brush = new ClipPathMask(wg);
                            ((ClipState) ctx.clip).combine(brush, wordCount);
                            break;
                        }
                        // Clips to a stored path picked by flag bits 8 to 15. The current
                        // transform is applied to the result of copy(), not to the table entry,
                        // and an unknown index skips the record.
                        case 0x4033: {
                            final int idx = ((RecordHeader) parser.layout.groupTable).flags.extractBits(8, 15);
                            final int wordCount = ((RecordHeader) parser.layout.groupTable).flags.extractBits(4, 7);
                            final DrawingContext ctx =
                                    (DrawingContext) parser.layout.lengthTable;
                            final ShapeFragment opt =
                                    (ShapeFragment) ((ObjectTable) ((ObjectTables) ((LayoutState) ctx.layout).rowList).paths).get(idx);
                            if (opt == null) {
                                break;
                            }
                            final PathRecord frame = ((TransformState) ctx.transform).getTransform();
                            final ShapeFragment wg = opt.copy();
                            wg.transform(frame);
                            final ClipPathMask brush
                                = new ClipPathMask(wg);
                            ((ClipState) ctx.clip).combine(
                                    brush, wordCount);
                            break;
                        }
                        // Clips to a stored region picked by flag bits 8 to 15, with flag bits 4
                        // to 7 as the mode. DrawingContext.clipToRegion does the combining.
                        case 0x4034: {
                            final int index = ((RecordHeader) parser.layout.groupTable)
                                    .flags.extractBits(8, 15);
                            final int wordCount = ((RecordHeader) parser.layout.groupTable).flags.extractBits(4, 7);
                            final DrawingContext ctx =
                                    (DrawingContext) parser.layout.lengthTable;
                            final RegionShape region =
                                    (RegionShape) ((ObjectTable) ((ObjectTables) ((LayoutState) ctx.layout).rowList).regions).get(index);
                            if (region == null) {
                                break;
                            }
                            ctx.clipToRegion(region,
                                    wordCount);
                            break;
                        }
                        // Moves the clip. The two floats are packed into a long, unpacked again,
                        // sent through the current transform, and the result, packed once more, is
                        // the offset. For example, (1, 2) under a uniform scale by 2 gives an
                        // offset of (2, 4).
                        case 0x4035: {
                            final float xSubOffset = Float.intBitsToFloat(
                                    ((RecordReader) parser.layout.rangeTable).readInt());
                            final float ySubOffset =
                                    Float.intBitsToFloat(((RecordReader) parser.layout.rangeTable).readInt());
                            final long orgoo = UnitConverter.pack(xSubOffset, ySubOffset);
                            final DrawingContext ctx =
                                    (DrawingContext) parser.layout.lengthTable;
                            final long subCoord = ((TransformState) ctx.transform).getTransform().transformPoint(
                                    UnitConverter.pack(
                                            Float.intBitsToFloat(
                                                    (int) orgoo),
                                            ListUtil.highFloat(orgoo)));
                            ((ClipState) ctx.clip).offset(
                                    UnitConverter.pack(Float.intBitsToFloat(
                                            (int) subCoord), ListUtil.highFloat(subCoord)));
                            break;
                        }
                        case 0x4036: {
                            // Driver-string drawing is handed to the parser, the same way as the
                            // 0x401C text case.
                            parser.drawDriverString();
                            break;
                        }
                        // Unknown types are reported to the session log with the record type, and
                        // the loop goes on to the next record.
                        default:
                            ((RenderSession) parser.layout.bindings).log.report(2, 3,
                                    "Record with '{0}' type is not supported."
                                    , recordType);
                            break;
                    }
                    ((RecordHeader) parser.layout.groupTable).source.stream.seek(
                            ((RecordHeader) parser.layout.groupTable).endPosition);
                }
            }
        } else {
            // Not handled boxes
            if (((MetafileParser) context.parser).needsFlush) {
                // Other boxes feed the decoder only while a 0x4004 record has left needsFlush set.
                // Otherwise they are dropped.
                decoder.processBox(boxType);
            }
        }
    }

    /**
     * Moves what the decoder drew into this renderer's output. It is called from result and at the
     * start of each 0x46 box whenever needsFlush is set.
     */
    public void flushPending() {
        GroupBuilder cc = (GroupBuilder) ((DrawingContext) context.lengthTable).builder;
        ShapeGroup pic = ((CanvasDrawer) ((BaseDrawer) decoder.drawer)).context.root.group;
        // A null group from the decoder adds nothing, but the pending actions below still run.
        if (pic != null) {
            // current is cleared before the decoder's group is added to root, so the group is
            // placed at the top level of the output.
            cc.current = null;
            cc.root.add(pic);
        }
        // Runs every pending action kept by the decoder's drawing context, in list order.
        for (PendingAction op : ((CanvasDrawer) ((BaseDrawer) decoder.drawer)).context.pendingActions) {
            op.execute();
        }
    }

    /**
     * Rejects negative counts and counts larger than the record's data. For example, a dataSize of
     * 16 allows at most 16 items, so a count of 20 skips the record before anything is read.
     */
    private static boolean isValidCount(int count, RecordHeader header) {
        // Every point or rectangle takes at least one byte of record data
        return count >= 0 && count <= header.dataSize;
    }

    /**
     * Only calls finish, so dispose after finish, or dispose twice, does nothing more.
     */
    @Override
    public void dispose() {
        finish();
    }
}
