package app.text;

/**
 * Carries out the drawing records of a metafile: shapes, paths, clips, text and images, each in
 * the drawing state of context. Points and sizes are packed as two floats (x or width in the low
 * 32 bits), in drawing units; arcs run from the radial through their start point to the radial
 * through their end point. What could not be drawn as asked is reported to diagnostics.
 */
public abstract class BaseDrawer {
    public final Layout context;
    public final TextGeometry diagnostics;

    /** A recording drawer starts inside a path bracket: what it draws extends the path. */
    public BaseDrawer(Layout layout, boolean recording, TextGeometry textGeometry) {
        this.context = layout;
        this.diagnostics = textGeometry;
        layout.state.pathBuilder.recording = recording;
    }

    public abstract void ellipse(Bounds bounds);

    // Fills with the background colour, without an outline.
    public abstract void fillRectWithBackground(Bounds bounds);

    public abstract void fillRect(Bounds bounds);

    public abstract void rectangle(Bounds bounds);

    public abstract void roundRect(Bounds bounds, long cornerSize);

    public abstract void arc(Bounds bounds, long start, long end);

    public abstract void arcTo(Bounds bounds, long start, long end);

    public abstract void chord(Bounds bounds, long start, long end);

    public abstract void pie(Bounds bounds, long start, long end);

    public abstract void polygon(long[] points);

    public abstract void polyPolygon(long[][] points);

    public abstract void polyline(long[] points);

    public abstract void polylineTo(long[] points);

    public abstract void polyPolyline(long[][] points);

    public abstract void polyBezier(long[] points);

    public abstract void polyBezierTo(long[] points);

    public abstract void lineTo(long point);

    public abstract void setPixel(long point, ColorValue color);

    public abstract void strokePath();

    public abstract void fillPath();

    public abstract void strokeAndFillPath();

    // Combines the path with the clip by the mode.
    public abstract void selectClipPath(int mode);

    public abstract void drawPath(PathObject path, LineStyle stroke, Brush fill);

    public abstract void drawGroup(ShapeGroup group);

    /**
     * Draws text at the position. With charPos the advances have y parts; advances may be null.
     * graphicsMode and the scales are those of the text record; clip, when not null, clips the
     * text.
     */
    public abstract void textOut(long position, String text, boolean charPos, RecordList advances,
            int graphicsMode, float scaleX, float scaleY, ShapeFragment clip);

    public abstract void glyphOut(long position, int[] glyphIds, RecordList advances, int graphicsMode,
            float scaleX, float scaleY, ShapeFragment clip);

    // Draws the image in the destination, mapped from the source rectangle through the transform.
    public abstract void drawImage(Bounds destination, Bounds source, PathRecord transform, byte[] imageData);

    public abstract void drawImageUntransformed(Bounds destination, Bounds source, byte[] imageData);

    // Combines the source rectangle of the image with what is drawn under the destination by the
    // ternary raster operation.
    public abstract void stretchBlt(Bounds source, Bounds destination, byte[] imageData, int rasterOperation);
}
