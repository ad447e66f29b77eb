package app.font;

import app.text.ArcShape;
import app.text.BatchEvent;
import app.text.Bounds;
import app.text.ByteStream;
import app.text.DataReader;
import app.text.FontReader;
import app.text.GlowGeometry;
import app.text.GeometryPath;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.PathRecord;
import app.text.RecordEvent;
import app.text.RecordList;
import app.text.ShapeFragment;
import app.text.UnitConverter;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Small bit, number and stream helpers shared by the font and layout code.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /**
     * A part's data as it is to be read. The build wraps no data (DocumentBuilder and
     * ObjectFactory store plain bytes, and no wrapping step is in the code), so the bytes are
     * handed on as they stand; no unwrapping is written.
     */
    public static byte[] unwrapEncryptedData(byte[] data) {
        return data;
    }

    /** True when the two 16-bit values have a set bit in common. */
    public static boolean bitwiseAndNonZeroShort(short value, short mask) {
        return (value & mask) != 0;
    }

    /** Throws when fewer than count bytes are left to read. */
    public static void ensureAvailable(DataReader reader, int count) {
        if (count < 0 || reader.stream.length() - reader.stream.position() < count) {
            throw new IllegalStateException("Unexpected end of stream.");
        }
    }

    /** True when at least count bytes are left to read. */
    public static boolean canRead(DataReader reader, int count) {
        return reader.stream.length() - reader.stream.position() >= count;
    }

    /** The value under key, or null when map has no such key. */
    public static <K, V> V getIfKeyExists(Map<K, V> map, Object key) {
        return map.containsKey(key) ? map.get(key) : null;
    }

    /** The value under key when the sorted map holds it, else null (PathNode's child lookup). */
    public static <K, V> V getIfContainsKey(app.text.AttributeMap<K, V> map, K key) {
        return map.containsKey(key) ? map.get(key) : null;
    }

    /** The value under key, or defaultValue when map has no such key. */
    public static <K> int getMapOrDefault(Map<K, Integer> map, Object key, int defaultValue) {
        Integer value = map.get(key);
        return value != null ? value : defaultValue;
    }

    /** The number of set bits in value. */
    public static int bitCount(int value) {
        return Integer.bitCount(value);
    }

    /** True for a Unicode scalar value: 0 to 0x10FFFF and not a surrogate. */
    public static boolean isValidCodePoint(int codePoint) {
        return codePoint >= 0 && codePoint <= 0x10FFFF && (codePoint < 0xD800 || codePoint > 0xDFFF);
    }

    /** True for a code point above the Basic Multilingual Plane, which takes two UTF-16 chars. */
    public static boolean isSupplementaryCodePoint(int codePoint) {
        return codePoint >= 0x10000 && codePoint <= 0x10FFFF;
    }

    /** Copies what is left of source, from its position on, into target at target's position. */
    public static void copyTo(ByteStream source, ByteStream target) {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = source.readBytes(buffer, 0, buffer.length)) > 0) {
            target.writeBytes(buffer, 0, read);
        }
    }

    /**
     * Spreads the 64 bits of value over two longs with a zero bit after each one, the low 32 bits
     * into result[offset] and the high 32 into result[offset + 1]; this squares a polynomial over
     * GF(2).
     */
    public static void expandBits(long value, long[] result, int offset) {
        result[offset] = spread((int) value);
        result[offset + 1] = spread((int) (value >>> 32));
    }

    private static long spread(int bits) {
        long x = bits & 0xffffffffL;
        x = (x | x << 16) & 0x0000ffff0000ffffL;
        x = (x | x << 8) & 0x00ff00ff00ff00ffL;
        x = (x | x << 4) & 0x0f0f0f0f0f0f0f0fL;
        x = (x | x << 2) & 0x3333333333333333L;
        x = (x | x << 1) & 0x5555555555555555L;
        return x;
    }

    /**
     * True when size is within tolerance of entry on both sides. Both are packed with the width in
     * the low 32 bits; entry is portrait, so a landscape size is compared with its sides swapped.
     */
    public static boolean matchesSize(long entry, long size, boolean landscape, double tolerance) {
        float width = Float.intBitsToFloat((int) size);
        float height = ListUtil.highFloat(size);
        if (landscape) {
            float swap = width;
            width = height;
            height = swap;
        }
        return Math.abs(Float.intBitsToFloat((int) entry) - width) <= tolerance && Math.abs(ListUtil.highFloat(entry) - height) <= tolerance;
    }

    /**
     * Distance between two points packed as two floats (x in the low 32 bits, y in the high 32
     * bits); (0,0) and (3,4) are 5 apart.
     */
    public static float distance(long a, long b) {
        double dx = Float.intBitsToFloat((int) b) - Float.intBitsToFloat((int) a);
        double dy = ListUtil.highFloat(b) - ListUtil.highFloat(a);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The corner current, between the edges from previous and to next, moved by inset to the left
     * of the edges' direction, as far as keeps both moved edges inset away (a mitre corner); the
     * point is the array's only entry. A corner with no direction stays where it is.
     */
    public static long[] offsetCorner(long previous, long current, long next, float inset) {
        float x = Float.intBitsToFloat((int) current);
        float y = ListUtil.highFloat(current);
        double ax = x - Float.intBitsToFloat((int) previous);
        double ay = y - ListUtil.highFloat(previous);
        double bx = Float.intBitsToFloat((int) next) - x;
        double by = ListUtil.highFloat(next) - y;
        double la = Math.hypot(ax, ay);
        double lb = Math.hypot(bx, by);
        double nx = (la == 0 ? 0 : -ay / la) + (lb == 0 ? 0 : -by / lb);
        double ny = (la == 0 ? 0 : ax / la) + (lb == 0 ? 0 : bx / lb);
        double square = nx * nx + ny * ny;
        if (square < 1e-12) {
            return new long[]{current};
        }
        double scale = 2 * inset / square;
        return new long[]{ListUtil.pack((float) (x + nx * scale), (float) (y + ny * scale))};
    }

    /**
     * The point at the given distance from start on the line towards end; start itself when the
     * two points are the same.
     */
    public static long tangentPoint(long start, long end, float distance) {
        float length = distance(start, end);
        if (length == 0f) {
            return start;
        }
        float t = distance / length;
        float x = Float.intBitsToFloat((int) start);
        float y = ListUtil.highFloat(start);
        return UnitConverter.pack(x + (Float.intBitsToFloat((int) end) - x) * t, y + (ListUtil.highFloat(end) - y) * t);
    }

    /**
     * The point at parameter t (0 at start, 1 at end) of the cubic Bezier curve from start to end
     * with control points control1 and control2.
     */
    public static long cubicPointAt(long start, long end, long control1, long control2, float t) {
        float u = 1f - t;
        float a = u * u * u;
        float b = 3f * u * u * t;
        float c = 3f * u * t * t;
        float d = t * t * t;
        float x = a * Float.intBitsToFloat((int) start) + b * Float.intBitsToFloat((int) control1)
                + c * Float.intBitsToFloat((int) control2) + d * Float.intBitsToFloat((int) end);
        float y = a * ListUtil.highFloat(start) + b * ListUtil.highFloat(control1)
                + c * ListUtil.highFloat(control2) + d * ListUtil.highFloat(end);
        return UnitConverter.pack(x, y);
    }

    /**
     * The length of the cubic Bezier curve from start to end with control points control1 and
     * control2, measured along CURVE_STEPS straight pieces of equal parameter steps.
     */
    public static double curveLength(long start, long end, long control1, long control2) {
        double length = 0;
        long previous = start;
        for (int i = 1; i <= CURVE_STEPS; i++) {
            long point = cubicPointAt(start, end, control1, control2, (float) i / CURVE_STEPS);
            length += distance(previous, point);
            previous = point;
        }
        return length;
    }

    // How many straight pieces curveLength measures a curve along.
    private static final int CURVE_STEPS = 64;

    /** The eight bits of value, lowest first: bit i of the byte is entry i. */
    public static boolean[] byteToBits(byte value) {
        boolean[] bits = new boolean[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = ((value >> i) & 1) != 0;
        }
        return bits;
    }

    /** The value with its two bytes swapped: 0x1234 gives 0x3412. */
    public static short swapShortBytes(short value) {
        return (short) (((value & 0xFF) << 8) | ((value >> 8) & 0xFF));
    }

    public static boolean isHighSurrogate(char ch) {
        return Character.isHighSurrogate(ch);
    }

    public static boolean isLowSurrogate(char ch) {
        return Character.isLowSurrogate(ch);
    }

    /** The code point of a surrogate pair. */
    public static int toCodePoint(char high, char low) {
        return Character.toCodePoint(high, low);
    }

    /** The UTF-16 text of a code point: one char, or a surrogate pair above U+FFFF. */
    public static String fromCodePoint(Integer codePoint) {
        return new String(Character.toChars(codePoint));
    }

    /**
     * The smallest rectangle holding the points, each packed as two floats (x in the low 32 bits,
     * y in the high 32 bits).
     */
    public static Bounds createPolygonRect(long[] points) {
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (long point : points) {
            float x = Float.intBitsToFloat((int) point);
            float y = ListUtil.highFloat(point);
            left = Math.min(left, x);
            top = Math.min(top, y);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y);
        }
        return Bounds.fromPoints(left, top, right, bottom);
    }

    /**
     * The smallest rectangle holding the points, each placed by the transform first when one is
     * given.
     */
    public static Bounds boundsOf(RecordList points, PathRecord transform) {
        long[] copy = java.util.Arrays.copyOf(points.items, points.size);
        if (transform != null) {
            transform.transformPoints(copy, copy.length);
        }
        return createPolygonRect(copy);
    }

    /** The box rect covers when turned by angle degrees about its centre (AbstractElement.setInsets). */
    public static Bounds roundedRectPath(Bounds rect, float angle) {
        PathRecord matrix = new PathRecord();
        matrix.setRotation(angle, UnitConverter.pack((rect.getRight() + rect.x) / 2.0f, (rect.getBottom() + rect.y) / 2.0f));
        return applyRectTransform(rect, matrix);
    }

    /** The rectangle's corners placed by the transform, and the smallest rectangle holding them. */
    public static Bounds applyRectTransform(Bounds rect, PathRecord transform) {
        long[] corners = {
                UnitConverter.pack(rect.x, rect.y), UnitConverter.pack(rect.getRight(), rect.y),
                UnitConverter.pack(rect.getRight(), rect.getBottom()), UnitConverter.pack(rect.x, rect.getBottom())};
        transform.transformPoints(corners, corners.length);
        return createPolygonRect(corners);
    }

    /** An input stream reading the stream's bytes from its position. */
    public static java.io.InputStream toStream(ByteStream stream) {
        return new app.layout.XmlReader.StreamInput(stream);
    }

    /** Writes the text to the stream at its position, one byte a character; a character outside ASCII is written as '?'. */
    public static void writeAscii(String text, ByteStream stream) {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        stream.writeBytes(bytes, 0, bytes.length);
    }

    /** All of the stream's bytes, from its start whatever its position; the position ends at the end. */
    public static byte[] readAllBytes(ByteStream stream) {
        stream.seek(0L);
        byte[] bytes = new byte[(int) stream.length()];
        int offset = 0;
        while (offset < bytes.length) {
            int read = stream.readBytes(bytes, offset, bytes.length - offset);
            if (read <= 0) {
                break;
            }
            offset += read;
        }
        return bytes;
    }

    /** The text with each character in upper case. */
    public static String toUpperCaseChars(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = ListUtil.toUpperChar(chars[i]);
        }
        return new String(chars);
    }

    /** The value at index of the array. */
    public static int intAt(int[] values, int index) {
        return values[index];
    }

    /** True for a character written right to left (Hebrew, Arabic and the like). */
    public static boolean isRtl(char ch) {
        byte direction = Character.getDirectionality(ch);
        return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
                || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE;
    }

    /** One path of straight segments through the points, closed back to the first when asked. */
    public static ShapeFragment polylinePath(long[] points, boolean closed) {
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(linePath(points, closed));
        return shape;
    }

    /** One path for each list of points, as polylinePath makes it. */
    public static ShapeFragment polyPolylinePath(long[][] points, boolean closed) {
        ShapeFragment shape = new ShapeFragment();
        for (long[] part : points) {
            if (part.length > 0) {
                shape.paths.add(linePath(part, closed));
            }
        }
        return shape;
    }

    private static GeometryPath linePath(long[] points, boolean closed) {
        GeometryPath path = new GeometryPath();
        path.addLines(points, closed);
        return path;
    }

    /**
     * One open path of cubic curves: the first point is the start, then each three points are two
     * control points and an end.
     */
    public static ShapeFragment bezierPath(long[] points) {
        GeometryPath path = new GeometryPath();
        path.addCurves(new RecordList(points, true));
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(path);
        return shape;
    }

    /** The ellipse inside the bounds as one closed path, starting at its right end. */
    public static ShapeFragment ellipsePath(Bounds bounds) {
        GeometryPath path = new GeometryPath();
        path.closed = true;
        path.addArc(new ArcShape(bounds.getCenter(), bounds.width / 2, bounds.height / 2, 0, 2 * Math.PI));
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(path);
        return shape;
    }

    /**
     * The arc of the ellipse inside the bounds from the radial through start to the radial
     * through end, counterclockwise on the page, closed by a straight line: a chord.
     */
    public static ShapeFragment chordPath(Bounds bounds, long start, long end) {
        GeometryPath path = new GeometryPath();
        path.closed = true;
        path.addArc(Crypto.createArc(bounds, start, end, 1));
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(path);
        return shape;
    }

    /** The arc as chordPath takes it, closed through the ellipse's centre: a pie wedge. */
    public static ShapeFragment piePath(Bounds bounds, long start, long end) {
        return piePath(Crypto.createArc(bounds, start, end, 1));
    }

    /** The arc closed through the ellipse's centre: a pie wedge. */
    public static ShapeFragment piePath(ArcShape arc) {
        GeometryPath path = new GeometryPath();
        path.closed = true;
        BatchEvent toStart = new BatchEvent();
        toStart.points.add(arc.center);
        toStart.points.add(arc.startPoint());
        path.segments.add(toStart);
        path.addArc(arc);
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(path);
        return shape;
    }

    /**
     * The rectangle with rounded corners, each corner a quarter of an ellipse of the size given
     * (packed as two floats), at most the rectangle's own size.
     */
    public static ShapeFragment roundRectPath(Bounds bounds, long cornerSize) {
        bounds = NumberUtil.toRectangle(bounds);
        float rx = Math.min(Math.abs(Float.intBitsToFloat((int) cornerSize)), bounds.width) / 2;
        float ry = Math.min(Math.abs(ListUtil.highFloat(cornerSize)), bounds.height) / 2;
        GeometryPath path = new GeometryPath();
        path.closed = true;
        float left = bounds.x + rx;
        float right = bounds.getRight() - rx;
        float top = bounds.y + ry;
        float bottom = bounds.getBottom() - ry;
        // Clockwise on the page from the top-right corner; each straight side joins two corners.
        ArcShape[] corners = {
            new ArcShape(UnitConverter.pack(right, top), rx, ry, -Math.PI / 2, Math.PI / 2),
            new ArcShape(UnitConverter.pack(right, bottom), rx, ry, 0, Math.PI / 2),
            new ArcShape(UnitConverter.pack(left, bottom), rx, ry, Math.PI / 2, Math.PI / 2),
            new ArcShape(UnitConverter.pack(left, top), rx, ry, Math.PI, Math.PI / 2)
        };
        for (int i = 0; i < corners.length; i++) {
            path.addArc(corners[i]);
            if (i + 1 < corners.length) {
                BatchEvent side = new BatchEvent();
                side.points.add(corners[i].endPoint());
                side.points.add(corners[i + 1].startPoint());
                path.segments.add(side);
            }
        }
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(path);
        return shape;
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** 0 is a solid line; any other dash style is dashed. */
    public static boolean isDashed(int dashStyle) {
        return dashStyle != 0;
    }

    public static boolean almostEqual(float a, float b) {
        return Math.abs(a - b) < 1e-5f;
    }

    /** True when the two packed points are less than a hundredth of a unit apart. */
    public static boolean pointsClose(long a, long b) {
        return distance(a, b) < 0.01f;
    }

    /** The 32 bits of value spread over 64, with a zero bit after each. */
    public static long spreadBits16(int value) {
        return spread(value);
    }

    /** Restores blocks deflated by ByteCompressor.normalizeBytes. */
    public static byte[] decompressBytes(byte[] data) {
        Inflater inflater = new Inflater(true);
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length * 2));
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            throw new IllegalStateException("The compressed data is not valid.", e);
        } finally {
            inflater.end();
        }
    }

    /** The first track whose MIME type is video, or -1. */
    public static int findVideoTrack(MediaExtractor extractor) {
        return findTrack(extractor, "video/");
    }

    /** The first track whose MIME type is audio, or -1. */
    public static int findAudioTrack(MediaExtractor extractor) {
        return findTrack(extractor, "audio/");
    }

    private static int findTrack(MediaExtractor extractor, String prefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The values pushed by the push instructions at the start of a glyph's instructions (NPUSHB,
     * NPUSHW, PUSHB[n], PUSHW[n]). The reader stops before the first other instruction.
     */
    public static GlowGeometry readOpcodes(FontReader reader) {
        GlowGeometry values = new GlowGeometry();
        ByteStream stream = reader.input.stream;
        while (!reader.isAtEnd()) {
            int op = reader.readUnsignedByte();
            int count;
            boolean words;
            if (op == 0x40 || op == 0x41) {
                count = reader.readUnsignedByte();
                words = op == 0x41;
            } else if (op >= 0xB0 && op <= 0xB7) {
                count = op - 0xAF;
                words = false;
            } else if (op >= 0xB8 && op <= 0xBF) {
                count = op - 0xB7;
                words = true;
            } else {
                stream.seek(stream.position() - 1);
                break;
            }
            for (int i = 0; i < count; i++) {
                values.add(words ? reader.readShort() : reader.readUnsignedByte());
            }
        }
        return values;
    }

    /**
     * The cubic curve of a cardinal spline from points[i] to points[i + 1], whose tangents follow
     * the points before and after (prev and next) scaled by the tension.
     */
    private static RecordEvent cardinalSegment(long prev, long from, long to, long next, float tension) {
        float t = tension / 3;
        long control1 = UnitConverter.pack(
                Float.intBitsToFloat((int) from) + t * (Float.intBitsToFloat((int) to) - Float.intBitsToFloat((int) prev)),
                ListUtil.highFloat(from) + t * (ListUtil.highFloat(to) - ListUtil.highFloat(prev)));
        long control2 = UnitConverter.pack(
                Float.intBitsToFloat((int) to) - t * (Float.intBitsToFloat((int) next) - Float.intBitsToFloat((int) from)),
                ListUtil.highFloat(to) - t * (ListUtil.highFloat(next) - ListUtil.highFloat(from)));
        return new RecordEvent(from, control1, control2, to);
    }

    /**
     * The open cardinal spline through the points at the tension, drawn for segments segments from
     * the point at offset; the end points stand in for the missing neighbours.
     */
    public static ShapeFragment smoothCurve(long[] points, int offset, int segments, float tension) {
        GeometryPath path = new GeometryPath();
        int last = points.length - 1;
        for (int i = offset; i < offset + segments && i < last; i++) {
            long prev = points[Math.max(i - 1, 0)];
            long next = points[Math.min(i + 2, last)];
            path.segments.add(cardinalSegment(prev, points[i], points[i + 1], next, tension));
        }
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(path);
        return shape;
    }

    /** The closed cardinal spline through the points at the tension, back to the first. */
    public static ShapeFragment closedCurvePath(long[] points, float tension) {
        GeometryPath path = new GeometryPath();
        path.closed = true;
        int n = points.length;
        for (int i = 0; i < n && n > 1; i++) {
            path.segments.add(cardinalSegment(points[(i - 1 + n) % n], points[i], points[(i + 1) % n],
                    points[(i + 2) % n], tension));
        }
        ShapeFragment shape = new ShapeFragment();
        shape.paths.add(path);
        return shape;
    }

    /**
     * The width a glyph of the advance is expected to have at the record's pixel size (its tag)
     * in a font of the given units to the em: advance * size / units, rounded.
     */
    public static int roundedScale(app.text.TableEntry record, int advance, short units) {
        return Math.round((float) advance * record.tag / units);
    }

    /** The data with value before it, high byte first. */
    public static byte[] prependLength(byte[] data, short value) {
        byte[] result = new byte[data.length + 2];
        result[0] = (byte) (value >> 8);
        result[1] = (byte) value;
        System.arraycopy(data, 0, result, 2, data.length);
        return result;
    }

    /**
     * Whether two sizes (width in the low 32 bits, height in the high 32 bits) differ by at most
     * tolerance in each; with landscape the second is turned first, its width against the
     * first's height.
     */
    public static boolean pointsNear(long a, long b, boolean landscape, int tolerance) {
        int width = landscape ? (int) (b >>> 32) : (int) b;
        int height = landscape ? (int) b : (int) (b >>> 32);
        return Math.abs((int) a - width) <= tolerance && Math.abs((int) (a >>> 32) - height) <= tolerance;
    }

    /** The point at x, at the y of point moved by dy (DataLabelLayout.computeDefaultPos). */
    public static long offsetPoint(long point, float dy, float x) {
        return ListUtil.pack(x, ListUtil.getY(point) + dy);
    }

    /** The value the map holds for the key; null when it holds none. */
    public static Object getIfMapped(Map<?, ?> map, Object key) {
        return map.get(key);
    }
}
