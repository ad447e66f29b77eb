package app.layout;

import app.text.Bounds;
import java.util.HashSet;

/**
 * A drawing shape of the document tree: its shape type, its place and size (in points for a
 * top-level shape, in its group's coordinate space for a shape inside a group), how it sits in the
 * text, and its drawing properties by property id.
 */
public abstract class DrawingShape extends ShapeNode implements NodeOwner, AttributeStore {
    /** The drawing properties by property id; 896 holds the shape's name. */
    public NoteWriterContext properties;
    /** How the shape is rendered; null until it is rendered. */
    public ShapeRenderer renderer;
    /** The ids of the wrap and anchor settings the shape sets itself (4097 wrap type, 4098 wrap side). */
    public final HashSet<Integer> flags = new HashSet<Integer>();
    public int shapeType;
    /** The kind of the shape's image store (DocumentFacade: 1 a PrimaryImageStore, else a DefaultImageStore). */
    public int shapeKind;
    /** The shape id, from which its generated VML id is made. */
    public int shapeId;
    public double left;
    public double top;
    public double width;
    public double height;
    /** Whether the shape sits in a line of text rather than floating. */
    public boolean inline;
    /** Whether the shape is not inside a group. */
    public boolean topLevel;
    public int wrapType;
    public int wrapSide;
    public int anchorX;
    public int anchorY;
    public boolean anchorLocked;
    /** The coordinate space of the shape's children or path. */
    public int coordSizeWidth;
    public int coordSizeHeight;
    /** Whether the shape holds text of its own (a text box). */
    public boolean text;
    /** Where a chart's user shape is placed in the chart (its anchor's from offsets), and its anchor kind (0 or 1, as ChartSpaceParser sets it); a group's child boxes are made on demand only in mode 0 (InlineBox.containsBoxes). */
    public long offsetX;
    public long offsetY;
    public int mode;

    /** Whether the shape has no size. */
    public boolean isEmpty() {
        return width == 0 && height == 0;
    }

    /** Whether the shape floats, anchored, rather than sitting in a line of text. */
    public boolean isAnchored() {
        return !inline;
    }

    /** Takes the shape's place and size back to none. */
    public void reset() {
        left = top = width = height = 0;
    }
    /** Whether the shape must not be written with a text box even when it holds text. */
    public boolean noTextbox;
    /** Whether the shape stands for an embedded OLE object. */
    public boolean oleObject;
    /** Whether the shape's name must not be used as its id. */
    public boolean nameSuppressed;
    /** Whether the shape carries a hyperlink through a field rather than through its properties. */
    public boolean fieldHyperlink;
    /** Whether the shape's style gives only its size (no position, rotation or wrapping). */
    public boolean sizeOnlyStyle;
    /** Whether the shape is locked against changes (moving, resizing, selecting). */
    public boolean locked;
    /** Whether the shape's content is read-only: it can't be typed into. */
    public boolean readOnly;

    /** Whether the shape's drawing properties are read from its attributes (linked) rather than its element's style record. */
    public boolean linked;
    /** Whether the shape is drawn in picture style. */
    public boolean pictureStyle;
    /** The shape's rotation in degrees. */
    public double rotation;
    /** The style kind a new style record of the shape starts from. */
    public int defaultStyle;
    /** Whether the shape is hidden; TextProps.renderShape reads it through getStyle().isHidden(), the shape standing for its own style. */
    public boolean hidden;

    public DrawingShape getStyle() {
        return this;
    }

    /** How the shape sits in the text (isInline); the shape stands for its own placement, as for its style. */
    public DrawingShape getPlacement() {
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLinked() {
        return this.linked;
    }

    public boolean isPictureStyle() {
        return this.pictureStyle;
    }

    /** The width, as DataLabel.toEmu takes it. */
    public double getWidthEmu() {
        return this.width;
    }

    public double getHeightEmu() {
        return this.height;
    }

    public double getBaseline() {
        return this.rotation;
    }

    /** The shape's unturned place and size. */
    public Bounds getGeomRect() {
        return getBounds();
    }

    /** The box the shape covers when turned by angle degrees. */
    public Bounds toBounds(double angle) {
        return app.font.PathUtils.roundedRectPath(getBounds(), (float) angle);
    }

    public int getDefaultStyle() {
        return this.defaultStyle;
    }

    public int getShapeType() {
        return this.shapeType;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getLeft() {
        return this.left;
    }

    public double getTop() {
        return this.top;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    /** The shape's place and size as a rectangle, in the units of left, top, width and height. */
    public Bounds getBounds() {
        return new Bounds((float) this.left, (float) this.top, (float) this.width, (float) this.height);
    }

    public boolean isInline() {
        return this.inline;
    }

    /** Whether the node is a shape frame that may hold an image (StyleVisitor), not a group. */
    public boolean isShape() {
        return false;
    }

    /** Whether the shape floats over the text: a top-level shape. */
    public boolean isFloating() {
        return isTopLevel();
    }

    public boolean isTopLevel() {
        return this.topLevel;
    }

    /** Sets wrapType and wrapSide (StyleProperty's float). */
    public void setWrapping(int wrapType) {
        this.wrapType = wrapType;
    }

    public void setWrapSide(int wrapSide) {
        this.wrapSide = wrapSide;
    }

    public int getWrapType() {
        return this.wrapType;
    }

    public int getWrapSide() {
        return this.wrapSide;
    }

    public int getAnchorX() {
        return this.anchorX;
    }

    public int getAnchorY() {
        return this.anchorY;
    }

    public boolean isAnchorLocked() {
        return this.anchorLocked;
    }

    public int getCoordSizeWidth() {
        return this.coordSizeWidth;
    }

    public int getCoordSizeHeight() {
        return this.coordSizeHeight;
    }

    /** Whether the shape's coordinates are written in points (a top-level shape) or in its group's unitless space, as MathUtils.asLength takes it. */
    public boolean getCoordScale() {
        return isTopLevel();
    }

    /** The ink of an ink shape (o:ink's i attribute); null for other shapes. */
    public byte[] inkData;
    /** The annotation flag of the ink; null when not set. */
    public Object inkAnnotation;

    public byte[] getInkData() {
        return this.inkData;
    }

    public Object getInkAnnotation() {
        return this.inkAnnotation;
    }

    /** The alt text VML's title carries: the title, the description or both on two lines (worked out from its two sources, properties 4157 and 897). */
    public static String buildAltText(String title, String description) {
        if (title == null || title.isEmpty()) {
            return description;
        }
        return description == null || description.isEmpty() ? title : title + "\n" + description;
    }

    /** The drawing property under id, or null when the shape has none. */
    public Object getProperty(int id) {
        return this.properties == null ? null : this.properties.get(id);
    }

    /** The drawing property under id, as getProperty gives it. */
    public Object getAttribute(int id) {
        return getProperty(id);
    }

    /** The shape's name (property 896), or null when it has none. */
    public String getName() {
        return (String) getProperty(896);
    }

    public boolean hasText() {
        return this.text;
    }

    public boolean hasNoTextbox() {
        return this.noTextbox;
    }

    public boolean isOleObject() {
        return this.oleObject;
    }

    public boolean isNameSuppressed() {
        return this.nameSuppressed;
    }

    public boolean hasFieldHyperlink() {
        return this.fieldHyperlink;
    }

    public boolean usesSizeOnlyStyle() {
        return this.sizeOnlyStyle;
    }

    /** The id of the text box the shape's text continues in (property 137), 0 when there is none. */
    public int getNextTextboxId() {
        return intProperty(137, 0);
    }

    /**
     * The shorter side of the shape's geometry space, from its geometry bounds (properties 320 to
     * 323: left, top, right, bottom; 0, 0, 21600, 21600 unless set). Adjust values are fractions of
     * it.
     */
    public int getBaseSize() {
        int width = intProperty(322, 21600) - intProperty(320, 0);
        int height = intProperty(323, 21600) - intProperty(321, 0);
        return Math.min(width, height);
    }

    /**
     * The image's crop as fractions of its size: properties 256 to 259 (cropFromTop, cropFromBottom,
     * cropFromLeft, cropFromRight of MS-ODRAW), 16.16 fixed point.
     */
    public Border getCrop() {
        Border crop = new Border();
        crop.top = intProperty(256, 0) / 65536.0;
        crop.bottom = intProperty(257, 0) / 65536.0;
        crop.left = intProperty(258, 0) / 65536.0;
        crop.right = intProperty(259, 0) / 65536.0;
        return crop;
    }

    private int intProperty(int id, int defaultValue) {
        Object value = getProperty(id);
        return value == null ? defaultValue : ((Integer) value).intValue();
    }

    /** The drawing properties as an attribute store (DocUtils reads a shape's flags so). */
    public Object get(int id) {
        return getProperty(id);
    }

    public void set(int id, Object value) {
        this.properties.set(id, value);
    }

    public void remove(int id) {
        removeProperty(id);
    }

    public Object fetch(int id) {
        return this.properties == null ? null : this.properties.fetchAttr(id);
    }

    public void removeProperty(int id) {
        int index = properties.indexOf(id);
        if (index >= 0) {
            properties.removeAt(index);
        }
    }

    public boolean hasChildren() {
        return getFirstChild() != null;
    }

    /** The shapes directly under this one (ContainerNode and the group writer walk them). */
    public ShapeList getChildren() {
        return new ShapeList(this);
    }

    /** The shape's element. */
    public AbstractElement element;
}
