package app.layout;

import app.text.ExtensionList;
import app.text.ImageProcessor;
import app.text.NameFilter;
import app.text.PathRecord;
import app.text.PictureShape;
import app.text.PixelData;
import app.text.RasterImage;
import app.text.ShapeGroup;

/**
 * Helpers for the stored codes of a document's tables, and for writing DrawingML values.
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    /**
     * The type of a length as stored in its details: the low 16 bits hold the type, the high bits
     * flags that are not part of it.
     */
    public static int decode(int stored) {
        return stored & 0xFFFF;
    }

    /**
     * Writes the colour as a DrawingML colour element in the prefix's namespace: a system colour
     * (one with a label) as sysClr with its last value, any other as srgbClr with its hex value,
     * the forms the colour reader reads. Null writes nothing; a colour of another kind can't be
     * written.
     */
    public static void writeColor(String prefix, Properties color, WriteContext context) {
        if (color == null) {
            return;
        }
        if (!(color instanceof ColorValue)) {
            throw new IllegalArgumentException("Unknown color type: " + color.getTypeCode());
        }
        ColorValue value = (ColorValue) color;
        XmlWriter writer = context.writer;
        if (value.label != null) {
            writer.writeStartElement(prefix + ":sysClr");
            writer.writeAttribute("val", value.label);
            writer.writeStringAttr("lastClr", value.colorHex);
        } else {
            writer.writeStartElement(prefix + ":srgbClr");
            writer.writeAttribute("val", value.colorHex);
        }
        writer.writeEndElement(false);
    }

    /**
     * Writes a DrawingML hyperlink element: the target becomes an external hyperlink
     * relationship of the document part, referenced by r:id, followed by the tooltip, the action
     * and the extensions. A link without a target has no r:id.
     */
    public static void writeHyperlink(String name, String target, String tooltip, String action,
            ExtensionList<Extension> extensions, WriteContext context) {
        XmlWriter writer = context.writer;
        writer.writeStartElement(name);
        if (NameFilter.hasText(target)) {
            String id = context.relationships.addRelationship(context.relationshipTypes.hyperlink(), target, true);
            writer.writeAttribute("r:id", id);
        }
        writer.writeStringAttr("tooltip", tooltip);
        writer.writeStringAttr("action", action);
        ExtensionWriter.writeExtensions(extensions, context);
        writer.writeEndElement(false);
    }

    /** The sum of values[start] up to, but not including, values[end]. */
    public static int sum(int[] values, int start, int end) {
        int total = 0;
        for (int i = start; i < end; i++) {
            total += values[i];
        }
        return total;
    }

    /** An alignment code by its drawing name (Units.ALIGN), or its number when it has none, for messages. */
    public static String formatAlign(int alignment) {
        return Units.ALIGN.getName(alignment, Integer.toString(alignment));
    }

    /** Writes a transform element (a:xfrm); TransformParser, a stand-in, keeps no transform, so there is none to write. */
    public static void writeTransform(String name, Object transform, WriteContext context) {
    }

    /** The horizontal spacing of a block: the x of its spacing offset, 0 without one. */
    public static int getSpacing(BlockNode block) {
        return block.spacing == null || block.spacing.value == null ? 0 : block.spacing.value.x;
    }

    /** A block's span: its width, spacing and left padding (as ChartXmlWriter.computeNodeOffset adds them). */
    public static int measureSpan(BlockNode block) {
        return block.getWidth() + getSpacing(block) + block.getLeftPadding();
    }

    /** The next box of a value's chain: the node after it; null after the value's last node. */
    public static BoxLayoutNode nextNode(BoxLayoutNode node) {
        return node.box instanceof BoxValue && ((BoxValue) node.box).lastNode == node ? null : (BoxLayoutNode) node.nextSibling;
    }

    /** The picture with its shape spread by radius pixels: a pixel takes the highest alpha within radius of it (EffectRenderer); soft is not read. */
    public static byte[] grow(byte[] png, int radius, boolean soft) {
        return spread(png, radius, true);
    }

    /** The picture with its shape drawn in by radius pixels: a pixel takes the lowest alpha within radius of it (EffectRenderer's soft edges); soft is not read. */
    public static byte[] shrink(byte[] png, int radius, boolean soft) {
        return spread(png, radius, false);
    }

    private static byte[] spread(byte[] png, int radius, boolean grow) {
        RasterImage image = new RasterImage(png);
        try {
            PixelData pixels = image.getPixels();
            int width = image.bitmap.getWidth();
            int height = image.bitmap.getHeight();
            int[] rows = spreadAlpha(pixels.data, height, width, width, 1, radius, grow);
            pixels.data = spreadAlpha(rows, width, height, 1, width, radius, grow);
            pixels.release();
            return new ImageProcessor(image).toPng();
        } finally {
            image.close();
        }
    }

    // One pass along the rows (step 1) or columns (step width) of the ARGB pixels.
    private static int[] spreadAlpha(int[] source, int lines, int length, int lineStep, int step, int radius, boolean grow) {
        int[] result = new int[source.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int alpha = grow ? 0 : 255;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int a = source[line * lineStep + k * step] >>> 24;
                    alpha = grow ? Math.max(alpha, a) : Math.min(alpha, a);
                }
                int index = line * lineStep + i * step;
                result[index] = alpha << 24 | source[index] & 0xFFFFFF;
            }
        }
        return result;
    }

    /** The picture in one colour: each pixel takes the colour, its alpha scaled by the colour's (EffectRenderer). */
    public static byte[] colorize(byte[] png, app.text.ColorValue color) {
        RasterImage image = new RasterImage(png);
        try {
            PixelData pixels = image.getPixels();
            for (int i = 0; i < pixels.data.length; i++) {
                pixels.data[i] = (pixels.data[i] >>> 24) * color.getAlpha() / 255 << 24 | color.argb & 0xFFFFFF;
            }
            pixels.release();
            return new ImageProcessor(image).toPng();
        } finally {
            image.close();
        }
    }

    /** The picture as a group over the context's bounds, with a transform of its own to add to (EffectRenderer). */
    public static ShapeGroup toShape(PictureData context, byte[] png) {
        ShapeGroup group = new ShapeGroup();
        group.clipPath = new PathRecord();
        group.add(new PictureShape(context.bounds.getLocation(), context.bounds.getSize(), png));
        return group;
    }


    /** Ends one step of a walk of the layout tree; nothing is buffered here to write out. */
    public static void flush() {
    }
}
