package app.text;

import java.util.HashMap;

/**
 * Decodes the plain records of an enhanced metafile and carries them out on a drawer: shapes,
 * lines and curves, paths, clipping by path, world transforms, pens, brushes and modes, and
 * bitmaps. The reader is the one the records are parsed with: processBox is called with the type
 * of the record whose 8-byte header was just read, and reads its body from there. Records of other
 * types are reported as not supported. What is drawn gathers in the root layer of the drawer's
 * layout; each time it has been moved elsewhere, its pending action starts a new layer.
 */
public final class ImageProcessor {
    // The pixel format of raster targets: 32 bits a pixel with alpha.
    private static final int PIXEL_FORMAT = 0x26200A;

    public final RecordReader reader;
    public final boolean keepGraphics;
    public final BaseDrawer drawer;
    public final Layout layout;
    public final MessageLog log;
    // The objects the records create, by index: pens as LineStyle, brushes as Brush.
    private final HashMap<Integer, Object> objects = new HashMap<>();
    // The style of each object: the pen style of a pen (5 none), the brush style of a brush (1 none).
    private final HashMap<Integer, Integer> styles = new HashMap<>();

    /** The picture a picture fill's effects work on (ShapeElement); null for a processor of metafile records. */
    public RasterImage image;

    /** The settings the picture's effects leave (FillPaint), made on first use. */
    public EffectSettings effects;

    public EffectSettings effects() {
        if (this.effects == null) {
            this.effects = new EffectSettings();
        }
        return this.effects;
    }

    /** A glow of the radius and colour round the picture (FillPaint); the picture effect pipeline is a stand-in, so nothing is drawn. */
    public void addGlow(int radius, boolean visible, ColorValue color) {
    }

    /** A processor over one decoded picture, for a picture fill's effects (ShapeElement); it plays no records. */
    public ImageProcessor(RasterImage image) {
        this.reader = null;
        this.keepGraphics = false;
        this.log = new MessageLog();
        this.layout = new Layout(0L, PIXEL_FORMAT, null);
        this.drawer = null;
        this.image = image;
    }

    /** A processor over the picture the bytes encode (EffectRenderer). */
    public ImageProcessor(byte[] data) {
        this(new RasterImage(data));
    }

    /** Something to draw on the picture with; commit marks the drawing done. */
    public CanvasTarget getGraphics() {
        return new CanvasTarget(this.image);
    }

    public void commit() {
        this.image.modified = true;
    }

    /** The picture as a PNG file. */
    public byte[] toPng() {
        ByteSink out = new ByteSink(0);
        this.image.encode(out, 0);
        return out.toByteArray();
    }

    /** Fades the picture from top to bottom: each row's alpha scaled by start / 255 at the top to end / 255 at the bottom. */
    public void applyGradientAlpha(int start, int end) {
        PixelData pixels = this.image.getPixels();
        int width = this.image.bitmap.getWidth();
        int height = this.image.bitmap.getHeight();
        for (int y = 0; y < height; y++) {
            int alpha = height > 1 ? start + (end - start) * y / (height - 1) : start;
            for (int i = y * width; i < (y + 1) * width; i++) {
                pixels.data[i] = (pixels.data[i] >>> 24) * alpha / 255 << 24 | pixels.data[i] & 0xFFFFFF;
            }
        }
        pixels.release();
    }

    /** Blurs the picture: each channel of a pixel becomes the mean over a box reaching radius pixels each way. */
    public void blur(int radius) {
        if (radius <= 0) {
            return;
        }
        PixelData pixels = this.image.getPixels();
        int width = this.image.bitmap.getWidth();
        int height = this.image.bitmap.getHeight();
        int[] rows = blurPass(pixels.data, height, width, width, 1, radius);
        pixels.data = blurPass(rows, width, height, 1, width, radius);
        pixels.release();
    }

    // One pass along the rows (step 1) or columns (step width) of the ARGB pixels.
    private static int[] blurPass(int[] source, int lines, int length, int lineStep, int step, int radius) {
        int[] result = new int[source.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int[] sum = new int[4];
                for (int k = from; k <= to; k++) {
                    int c = source[line * lineStep + k * step];
                    for (int j = 0; j < 4; j++) {
                        sum[j] += c >>> (24 - 8 * j) & 255;
                    }
                }
                int c = 0;
                for (int j = 0; j < 4; j++) {
                    c |= sum[j] / (to - from + 1) << (24 - 8 * j);
                }
                result[line * lineStep + i * step] = c;
            }
        }
        return result;
    }

    public ImageProcessor(InputSource input, RecordReader reader, boolean keepGraphics, ParserContext options) {
        this.reader = reader;
        this.keepGraphics = keepGraphics;
        this.log = options instanceof RenderSession ? ((RenderSession) options).log : new MessageLog();
        this.layout = new Layout(readDeviceExtent(input), PIXEL_FORMAT,
                new TextFont(new FontContext("Arial", 0, null), 12.0f));
        this.drawer = new CanvasDrawer(this.layout, false, new TextGeometry(this.log));
        final Layout target = this.layout;
        this.layout.pendingActions.add(new PendingAction() {
            @Override
            public void execute() {
                target.root = new MaskShape();
            }
        });
    }

    /**
     * The extent of the metafile's bounds in device units, from its header record (the inclusive
     * bounds after the 8-byte record header), packed as two floats. The stream is left where it
     * was.
     */
    private static long readDeviceExtent(InputSource input) {
        ByteStream stream = input.stream;
        long position = stream.position();
        try {
            if (input.offset + 24 > stream.length()) {
                return UnitConverter.pack(0, 0);
            }
            stream.seek(input.offset + 8);
            DataReader header = new DataReader(stream);
            int left = header.readInt();
            int top = header.readInt();
            int right = header.readInt();
            int bottom = header.readInt();
            return UnitConverter.pack(right - left + 1, bottom - top + 1);
        } finally {
            stream.seek(position);
        }
    }

    private DrawState state() {
        return this.layout.state;
    }

    private long readPoint() {
        float x = this.reader.readInt();
        float y = this.reader.readInt();
        return UnitConverter.pack(x, y);
    }

    private long readPoint16() {
        float x = this.reader.readShort();
        float y = this.reader.readShort();
        return UnitConverter.pack(x, y);
    }

    private long[] readPoints(int count, boolean small) {
        long[] points = new long[count];
        for (int i = 0; i < count; i++) {
            points[i] = small ? readPoint16() : readPoint();
        }
        return points;
    }

    // A rectangle given by its left, top, right and bottom edges.
    private Bounds readEdges() {
        int left = this.reader.readInt();
        int top = this.reader.readInt();
        int right = this.reader.readInt();
        int bottom = this.reader.readInt();
        return new Bounds(left, top, right - left, bottom - top);
    }

    // A colour stored as red, green, blue and a zero byte; always opaque.
    private ColorValue readColorRef() {
        int value = this.reader.readInt();
        int r = value & 255;
        int g = (value >> 8) & 255;
        int b = (value >> 16) & 255;
        return new ColorValue(0xFF000000 | r << 16 | g << 8 | b);
    }

    // Counts read from a record can be no larger than the record itself.
    private static boolean isValidCount(int count, long size) {
        return count >= 0 && count <= size;
    }

    /** Decodes the record of the type whose header was just read and carries it out. */
    public void processBox(int boxType) {
        long start = this.reader.stream.position() - 8;
        long size = this.reader.stream.length() - start;
        switch (boxType) {
        case 0x02:
        case 0x03:
        case 0x04:
        case 0x05:
        case 0x06:
        case 0x55:
        case 0x56:
        case 0x57:
        case 0x58:
        case 0x59: {
            readEdges();
            int count = this.reader.readInt();
            if (!isValidCount(count, size)) {
                return;
            }
            long[] points = readPoints(count, boxType >= 0x55);
            switch (boxType >= 0x55 ? boxType - 0x53 : boxType) {
            case 0x02:
                this.drawer.polyBezier(points);
                break;
            case 0x03:
                this.drawer.polygon(points);
                break;
            case 0x04:
                this.drawer.polyline(points);
                break;
            case 0x05:
                this.drawer.polyBezierTo(points);
                break;
            default:
                this.drawer.polylineTo(points);
                break;
            }
            return;
        }
        case 0x07:
        case 0x08:
        case 0x5A:
        case 0x5B: {
            readEdges();
            int polygons = this.reader.readInt();
            int total = this.reader.readInt();
            if (!isValidCount(polygons, size) || !isValidCount(total, size)) {
                return;
            }
            int[] counts = new int[polygons];
            long sum = 0;
            for (int i = 0; i < polygons; i++) {
                counts[i] = this.reader.readInt();
                sum += counts[i];
                if (counts[i] < 0) {
                    return;
                }
            }
            if (sum > total) {
                return;
            }
            boolean small = boxType >= 0x5A;
            long[][] points = new long[polygons][];
            for (int i = 0; i < polygons; i++) {
                points[i] = readPoints(counts[i], small);
            }
            if (boxType == 0x07 || boxType == 0x5A) {
                this.drawer.polyPolyline(points);
            } else {
                this.drawer.polyPolygon(points);
            }
            return;
        }
        case 0x12:
            state().backgroundMode = this.reader.readInt();
            return;
        case 0x13:
            state().fillMode = this.reader.readInt();
            return;
        case 0x14:
            state().rasterOperation = this.reader.readInt();
            return;
        case 0x16:
            state().textAlign = this.reader.readInt();
            return;
        case 0x18:
            state().textColor = readColorRef();
            return;
        case 0x19:
            state().backgroundValue = readColorRef();
            return;
        case 0x1B:
            state().currentPosition = readPoint();
            return;
        case 0x23:
            state().transformState.applyTransform(this.reader.readMatrix(), 4);
            return;
        case 0x24: {
            PathRecord matrix = this.reader.readMatrix();
            state().transformState.applyTransform(matrix, this.reader.readInt());
            return;
        }
        case 0x25:
            selectObject(this.reader.readInt());
            return;
        case 0x26: {
            int index = this.reader.readInt();
            int style = this.reader.readInt();
            int width = this.reader.readInt();
            this.reader.readInt();
            putPen(index, style, width);
            return;
        }
        case 0x27: {
            int index = this.reader.readInt();
            int style = this.reader.readInt();
            ColorValue color = readColorRef();
            this.objects.put(index, new SolidFill(color));
            this.styles.put(index, style);
            return;
        }
        case 0x28: {
            int index = this.reader.readInt();
            this.objects.remove(index);
            this.styles.remove(index);
            return;
        }
        case 0x5F: {
            int index = this.reader.readInt();
            this.reader.readInt();
            this.reader.readInt();
            this.reader.readInt();
            this.reader.readInt();
            int style = this.reader.readInt();
            int width = this.reader.readInt();
            this.reader.readInt();
            putPen(index, style, width);
            return;
        }
        case 0x2A:
            this.drawer.ellipse(readEdges());
            return;
        case 0x2B:
            this.drawer.rectangle(readEdges());
            return;
        case 0x2C: {
            Bounds bounds = readEdges();
            this.drawer.roundRect(bounds, readPoint());
            return;
        }
        case 0x2D:
        case 0x2E:
        case 0x2F:
        case 0x37: {
            Bounds bounds = readEdges();
            long from = readPoint();
            long to = readPoint();
            if (boxType == 0x2D) {
                this.drawer.arc(bounds, from, to);
            } else if (boxType == 0x2E) {
                this.drawer.chord(bounds, from, to);
            } else if (boxType == 0x2F) {
                this.drawer.pie(bounds, from, to);
            } else {
                this.drawer.arcTo(bounds, from, to);
            }
            return;
        }
        case 0x36:
            this.drawer.lineTo(readPoint());
            return;
        case 0x39:
            state().arcDirectionMode = this.reader.readInt();
            return;
        case 0x3B: {
            PathBuilder path = state().pathBuilder;
            path.recording = true;
            path.path = null;
            path.currentFigure = null;
            return;
        }
        case 0x3C:
            state().pathBuilder.recording = false;
            return;
        case 0x3D: {
            PathBuilder path = state().pathBuilder;
            if (path.currentFigure != null) {
                ((GeometryPath) path.currentFigure).closed = true;
                path.currentFigure = null;
            }
            return;
        }
        case 0x3E:
            this.drawer.fillPath();
            return;
        case 0x3F:
            this.drawer.strokeAndFillPath();
            return;
        case 0x40:
            this.drawer.strokePath();
            return;
        case 0x43:
            this.drawer.selectClipPath(this.reader.readInt());
            return;
        case 0x51:
            stretchDibits(start, size);
            return;
        default:
            this.log.report(2, 3, "Record with '{0}' type is not supported.", boxType);
            return;
        }
    }

    /**
     * Puts a pen of the style and width, in the colour read next, under the index; a width of 0
     * draws one unit wide.
     */
    private void putPen(int index, int style, int width) {
        ColorValue color = readColorRef();
        this.objects.put(index, new LineStyle(color, Math.max(width, 1)));
        this.styles.put(index, style & 0xF);
    }

    /**
     * Selects a pen or brush by index; indexes with the top bit set are the stock objects: brushes
     * 0 white, 1 light grey, 2 grey, 3 dark grey, 4 black, 5 none; pens 6 white, 7 black, 8 none.
     */
    private void selectObject(int index) {
        DrawState state = state();
        if ((index & 0x80000000) != 0) {
            int stock = index & 0x7FFFFFFF;
            int[] greys = {255, 192, 128, 64, 0};
            if (stock <= 4) {
                int v = greys[stock];
                state.logicalBrush = new SolidFill(new ColorValue(0xFF000000 | v << 16 | v << 8 | v));
                state.brushStyle = 0;
            } else if (stock == 5) {
                state.brushStyle = 1;
            } else if (stock == 6 || stock == 7) {
                state.logicalPen = new LineStyle(stock == 6 ? ColorValue.WHITE : ColorValue.BLACK, 1.0f);
                state.penStyle = 0;
            } else if (stock == 8) {
                state.penStyle = 5;
            }
            return;
        }
        Object value = this.objects.get(index);
        if (value instanceof LineStyle) {
            state.logicalPen = (LineStyle) value;
            state.penStyle = this.styles.get(index);
        } else if (value instanceof Brush) {
            state.logicalBrush = (Brush) value;
            state.brushStyle = this.styles.get(index);
        }
    }

    /**
     * A device-independent bitmap stretched onto the destination: the bitmap info and bits of the
     * record, at their offsets from the record start, become a bitmap file.
     */
    private void stretchDibits(long start, long size) {
        readEdges();
        int xDest = this.reader.readInt();
        int yDest = this.reader.readInt();
        int xSrc = this.reader.readInt();
        int ySrc = this.reader.readInt();
        int cxSrc = this.reader.readInt();
        int cySrc = this.reader.readInt();
        int offBmi = this.reader.readInt();
        int cbBmi = this.reader.readInt();
        int offBits = this.reader.readInt();
        int cbBits = this.reader.readInt();
        this.reader.readInt();
        int rop = this.reader.readInt();
        int cxDest = this.reader.readInt();
        int cyDest = this.reader.readInt();
        Bounds destination = new Bounds(xDest, yDest, cxDest, cyDest);
        if (cbBmi <= 0 || cbBits < 0 || offBmi + (long) cbBmi > size || offBits + (long) cbBits > size) {
            return;
        }
        this.reader.stream.seek(start + offBmi);
        byte[] info = this.reader.readBytes(cbBmi);
        this.reader.stream.seek(start + offBits);
        byte[] bits = this.reader.readBytes(cbBits);
        int fileSize = 14 + info.length + bits.length;
        byte[] file = new byte[fileSize];
        file[0] = 'B';
        file[1] = 'M';
        putInt(file, 2, fileSize);
        putInt(file, 10, 14 + info.length);
        System.arraycopy(info, 0, file, 14, info.length);
        System.arraycopy(bits, 0, file, 14 + info.length, bits.length);
        this.drawer.stretchBlt(new Bounds(xSrc, ySrc, cxSrc, cySrc), destination, file, rop);
    }

    private static void putInt(byte[] data, int at, int value) {
        for (int i = 0; i < 4; i++) {
            data[at + i] = (byte) (value >>> (8 * i));
        }
    }

    /** Releases the bitmaps of the raster targets drawing made. */
    public void dispose() {
        for (RasterTarget target : this.layout.rasterTargets) {
            target.image.close();
        }
        this.layout.rasterTargets.clear();
        this.layout.rasterTarget = null;
    }
}
