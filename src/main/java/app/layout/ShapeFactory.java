package app.layout;

import app.text.Bounds;

/**
 * Helpers of the layout of shapes and pages.
 */
public final class ShapeFactory {
    private ShapeFactory() {
    }

    /** Where a long layout may be aborted; nothing in the library requests an abort, so it goes on. */
    public static void checkAbort() {
    }

    /** The shape showing a frame's content at the bounds in the document (TextProps.fitsInCell): the content's own shape, the layout engine that makes one being a stand-in. */
    public static ShapeNode createShape(FrameContent content, Bounds bounds, Document document) {
        return content.getShape();
    }

    /** A length in pixels at a resolution in dots per inch, in points (1/72 inch). */
    public static double toPoints(int pixels, double dpi) {
        return pixels * 72.0 / dpi;
    }

    /** A child shape's renderer: the shape renderer. */
    public static DrawingRenderer rendererFor(DrawingShape shape) {
        return new TextProps(shape);
    }

    /** Reads a record header: its tag (a short) when tag is set, then its size (an int) when size is set; worked out from TextProps' readShortAfterHeader and readIntAfterHeader, which read both. */
    public static void readHeader(app.text.BinaryReader reader, boolean tag, boolean size) {
        if (tag) {
            reader.readShort();
        }
        if (size) {
            reader.readInt();
        }
    }

    /** The height a block is measured at: the page layout engine is a stand-in, so the block keeps its own (LayoutCalculator). */
    public static int measure(BlockNode node) {
        return node.height;
    }
}
