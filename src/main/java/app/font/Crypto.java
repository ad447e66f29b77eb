package app.font;

import android.graphics.Bitmap;

import app.text.ArcShape;
import app.text.Bounds;
import app.text.ColorValue;
import app.text.DataWriter;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.PathRecord;
import app.text.RasterImage;
import app.text.ThreadLocalHolder;

/**
 * Writes font styles, lengths, colours and transforms as SVG and CSS attribute values.
 */
public final class Crypto {
    private Crypto() {
    }

    /**
     * Draws group on background into a PNG of the size source has at sizePx pixels an inch
     * (DocumentRenderer.renderToBytes); resolution is the image's stated resolution.
     */
    public static byte[] render(app.text.ShapeGroup group, float sizePx, ColorValue background, int resolution, app.text.Renderer renderer, Bounds source) {
        long size = FontUtils.pixelSize(source.getSize(), 1.0f, sizePx, sizePx);
        int width = (int) size;
        int height = (int) (size >>> 32);
        RasterImage image = new RasterImage(width, height, resolution, resolution);
        app.text.CanvasTarget target = new app.text.CanvasTarget(image);
        try {
            target.begin();
            target.fill(background, width, height);
            renderer.render(group, target);
        } finally {
            target.dispose();
        }
        app.text.ByteSink output = new app.text.ByteSink(0);
        image.encode(output, 0);
        return output.toByteArray();
    }

    // Style bit 1 is bold.
    public static String fontWeight(int style) {
        return (style & 1) != 0 ? "bold" : "normal";
    }

    // Style bit 2 is italic.
    public static String fontStyle(int style) {
        return (style & 2) != 0 ? "italic" : "normal";
    }

    // A length in plain decimal digits; rounded to three decimals when round is set, so
    // 1.23456 gives "1.235" and 2.0 gives "2".
    public static String formatLength(float value, boolean round) {
        if (round) {
            value = Math.round(value * 1000.0f) / 1000.0f;
        }
        return ThreadLocalHolder.formatFloat(value);
    }

    // "matrix(m11,m12,m21,m22,dx,dy)".
    public static String formatTransform(PathRecord transform) {
        return "matrix(" + formatLength(transform.m11, false) + "," + formatLength(transform.m12, false) + ","
                + formatLength(transform.m21, false) + "," + formatLength(transform.m22, false) + ","
                + formatLength(transform.dx, true) + "," + formatLength(transform.dy, true) + ")";
    }

    // "#rrggbb", or "none" for a fully transparent colour; partial alpha is not written here.
    public static String formatColor(ColorValue color) {
        if ((color.argb >>> 24) == 0) {
            return "none";
        }
        return String.format("#%06x", color.argb & 0xFFFFFF);
    }

    // The value index steps from start: start + step * index.
    public static double interpolate(float start, float step, int index) {
        return start + (double) step * index;
    }

    // "name(v1unit, v2unit, ...)" with each value given at most decimals digits after the point.
    public static String formatFunction(String name, int decimals, String unit, float... values) {
        StringBuilder builder = new StringBuilder(name).append('(');
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(ThreadLocalHolder.formatNumber(values[i], decimals)).append(unit);
        }
        return builder.append(')').toString();
    }

    /**
     * The winding rule of an outline for a polygon fill mode: mode 2 (winding) fills every area
     * with a nonzero winding number, rule 1; any other mode (1, alternate) fills the areas an odd
     * number of edges encloses, rule 0.
     */
    public static int toWindingRule(int fillMode) {
        return fillMode == 2 ? 1 : 0;
    }

    /**
     * The arc of the ellipse inside the bounds from the radial through start to the radial through
     * end (each packed as two floats). Direction 2 turns clockwise on the page, any other
     * counterclockwise. Equal radials give the whole ellipse.
     */
    public static ArcShape createArc(Bounds bounds, long start, long end, int direction) {
        bounds = NumberUtil.toRectangle(bounds);
        float rx = bounds.width / 2;
        float ry = bounds.height / 2;
        long center = bounds.getCenter();
        double startAngle = angleOf(center, rx, ry, start);
        double endAngle = angleOf(center, rx, ry, end);
        double turn = 2 * Math.PI;
        double sweep;
        if (direction == 2) {
            sweep = (endAngle - startAngle) % turn;
            if (sweep <= 0) {
                sweep += turn;
            }
        } else {
            sweep = (startAngle - endAngle) % turn;
            if (sweep <= 0) {
                sweep += turn;
            }
            sweep = -sweep;
        }
        return new ArcShape(center, rx, ry, startAngle, sweep);
    }

    // The parametric angle of the ellipse point on the radial through the point.
    private static double angleOf(long center, float rx, float ry, long point) {
        double dx = Float.intBitsToFloat((int) point) - Float.intBitsToFloat((int) center);
        double dy = ListUtil.highFloat(point) - ListUtil.highFloat(center);
        return Math.atan2(ry == 0 ? dy : dy / ry, rx == 0 ? dx : dx / rx);
    }

    /**
     * Combines the source pixels into the destination by a ternary raster operation on each
     * colour channel: 0x440328 source and not destination, 0x660046 source xor destination,
     * 0x8800C6 source and destination, 0xBB0226 not source or destination, 0xEE0086 source or
     * destination. The destination keeps its alpha; pixels outside the source are left alone.
     */
    public static void applyRasterOperation(RasterImage source, RasterImage destination, int operation) {
        source.load();
        destination.load();
        Bitmap from = source.bitmap;
        Bitmap to = destination.bitmap;
        int width = Math.min(from.getWidth(), to.getWidth());
        int height = Math.min(from.getHeight(), to.getHeight());
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] src = new int[width * height];
        int[] dst = new int[width * height];
        from.getPixels(src, 0, width, 0, 0, width, height);
        to.getPixels(dst, 0, width, 0, 0, width, height);
        for (int i = 0; i < dst.length; i++) {
            int s = src[i];
            int d = dst[i];
            int rgb;
            switch (operation) {
            case 0x440328:
                rgb = s & ~d;
                break;
            case 0x660046:
                rgb = s ^ d;
                break;
            case 0x8800C6:
                rgb = s & d;
                break;
            case 0xBB0226:
                rgb = ~s | d;
                break;
            case 0xEE0086:
                rgb = s | d;
                break;
            default:
                throw new IllegalArgumentException("Raster operation " + operation + " is not supported.");
            }
            dst[i] = (d & 0xFF000000) | (rgb & 0xFFFFFF);
        }
        to.setPixels(dst, 0, width, 0, 0, width, height);
        destination.modified = true;
    }

    /** The low 16 bits of value, as the writer orders them. */
    public static void writeU16(int value, DataWriter writer) {
        writer.writeShort(value & 0xFFFF);
    }

    public static void writeI16(short value, DataWriter writer) {
        writer.writeShort(value);
    }
}
