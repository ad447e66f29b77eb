package app.layout;

/**
 * A node that carries style data and style flags, which can be copied from another such node; a
 * shape also reports its 3D settings through it. It is also the shape frame a builder inserts
 * (DocumentBuilder.insertImage, PageFitter): a shape of a preset kind (75 a picture frame) that
 * holds its DrawingML content and the character properties of its run.
 */
public class StyleVisitor extends AutoShape implements DiagramShapes {
    /** Whether the shape bounds visible content in a paragraph's text (TextSelectionSource): it does where it stands inline. */
    public boolean isBlockBoundary() {
        return isInline();
    }

    public Object styleData;
    public int styleFlags;
    /** The DrawingML shape the frame holds; null for a VML one. */
    public Object content;
    /** The character properties of the run the frame stands in. */
    public Emitter characterProperties;
    public ImageData image;
    public FillBase pictureFill;
    /** The flips: 2 horizontal, 1 vertical. */
    public int flip;
    /** Extension data of the shape, as MarkupPropertyReader keeps its markup-compatibility choice there. */
    public final ShapeExtensions extensions = new ShapeExtensions();

    public StyleVisitor(CompositeNode document, int kind) {
        super(document, kind);
        this.properties = new PropertyMap();
    }

    public StyleVisitor(CompositeNode document) {
        this(document, 0);
    }

    /** A horizontal rule, as a Markdown thematic break inserts it: a rectangle (shape kind 1). */
    public static StyleVisitor createHorizontalRule(StyleContext document) {
        return new StyleVisitor(document, 1);
    }

    /** How the frame stands in the text; PageFitter's 0 is inline, as Shape.setWrapType's 0. */
    public void setMode(int mode) {
        this.wrapType = mode;
    }

    public void setKind(int kind) {
        this.shapeType = kind;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getStyleData() {
        return this.styleData;
    }

    public void setStyleData(Object data) {
        this.styleData = data;
    }

    public int getStyleFlags() {
        return this.styleFlags;
    }

    public void setStyleFlags(int flags) {
        this.styleFlags = flags;
    }

    /** Whether the shape is drawn in 3D; a frame keeps no 3D settings, so none of the 3D values below is set. */
    public boolean isEnabled() {
        return false;
    }

    /** How the 3D shape is rendered; mode 2 draws no solid. */
    public int getMode() {
        return 0;
    }

    /** The tracked change the shape's run formatting marks: 0 none, 1 an insertion, 2 a deletion (Emitter's revisions in order). */
    public int getRevisionKind() {
        Emitter run = this.characterProperties;
        return run == null ? 0 : run.hasSecondRef() ? 2 : run.hasFirstRef() ? 1 : 0;
    }

    /** The extrusion depth behind the shape, in EMU. */
    public int getOffsetX() {
        return 0;
    }

    /** The rotation about the x axis, in 16.16 degrees. */
    public int getScaleX() {
        return 0;
    }

    /** The rotation about the y axis, in 16.16 degrees. */
    public int getScaleY() {
        return 0;
    }

    /** Whether the 3D shape is drawn in parallel projection rather than in perspective. */
    public boolean isFlipped() {
        return false;
    }

    /** As a field: whether its result is out of date, and bringing it up to date (StyleContext.updateFields). */
    public boolean needsUpdate() {
        return false;
    }

    public void updateFields() {
    }

    @Override
    public boolean isShape() {
        return true;
    }

    /** The shape's image (StyleWriter): whether it keeps image bytes, the image, and its picture fill. */
    public boolean hasImageData() {
        return this.image != null;
    }

    public ImageData getImage() {
        return this.image;
    }

    /** The shape's image, made on first use (DocumentBuilder puts an inserted image through it). */
    public ImageData getFacade() {
        if (this.image == null) {
            this.image = new ImageData();
        }
        return this.image;
    }

    /** Set by DocumentBuilder once an inserted image's attributes are in; no caller names its meaning, so it is only kept. */
    public boolean saved;

    public void save(boolean saved) {
        this.saved = saved;
    }

    /**
     * Sizes the shape to width by height; a negative one takes the image's own (size, in points; the
     * shape's for a null size), whose two a quarter turn (angle 90 or 270) swaps.
     */
    public void setPlacement(double width, double height, Group size, double angle) {
        double w = size == null ? getWidth() : size.width;
        double h = size == null ? getHeight() : size.height;
        if (angle == 90.0 || angle == 270.0) {
            double t = w;
            w = h;
            h = t;
        }
        setWidth(width < 0 ? w : width);
        setHeight(height < 0 ? h : height);
    }

    public FillBase getPictureFill() {
        return this.pictureFill;
    }

    /** Whether the shape keeps text-box insets (attributes 4143 to 4146). */
    public boolean hasInsets() {
        return getAttribute(4143) != null || getAttribute(4144) != null || getAttribute(4145) != null
                || getAttribute(4146) != null;
    }

    public void setAttribute(int id, Object value) {
        this.properties.setRaw(id, value);
    }

    /** Sets the flips: 2 flips the shape horizontally, 1 vertically (DocumentBuilder, from the image's orientation). */
    public void setFlip(int flip) {
        this.flip = flip;
    }
}
