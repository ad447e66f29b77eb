package app.text;

/**
 * The drawing state of a metafile drawing: the objects selected, the modes set and the current
 * position, with the path bracket, the clip and the transforms.
 * <p>
 * Modes follow the metafile's codes: rasterOperation is a binary raster operation (13 copies the
 * pen); fillMode 1 alternates, 2 winds; arcDirectionMode 1 turns counterclockwise, 2 clockwise;
 * backgroundMode 1 is transparent, 2 opaque; textAlign bit 0 updates the current position, bits
 * 1-2 are 0 left, 2 right, 6 centre, bits 3-4 are 0 top, 8 bottom, 24 baseline. penStyle 5 and
 * brushStyle 1 select no pen and no brush.
 */
public final class DrawState {
    public int rasterOperation = 13;
    public int fillMode = 1;
    public int arcDirectionMode = 1;
    public int backgroundMode = 2;
    public int textAlign;
    public int penStyle;
    public int brushStyle;
    public LineStyle logicalPen = new LineStyle(ColorValue.DEFAULT_COLOR, 1.0f);
    public Brush logicalBrush = new SolidFill(ColorValue.WHITE);
    public ColorValue backgroundValue = ColorValue.WHITE;
    public ColorValue textColor = ColorValue.DEFAULT_COLOR;
    public TextFont textStyle;
    // The current position in drawing units, packed as two floats.
    public long currentPosition;
    public final PathBuilder pathBuilder = new PathBuilder(this);
    public final ClipState clip = new ClipState();
    public final TransformState transformState = new TransformState();

    public DrawState(TextFont font) {
        this.textStyle = font;
    }

    /** The pen outlines are drawn with; null when no pen is selected. */
    public LineStyle pen() {
        return this.penStyle == 5 ? null : this.logicalPen;
    }

    /** The brush areas are filled with; null when no brush is selected. */
    public Brush brush() {
        return this.brushStyle == 1 ? null : this.logicalBrush;
    }

    /** The background colour; fully transparent in transparent background mode. */
    public ColorValue backgroundColor() {
        return this.backgroundMode == 2 ? this.backgroundValue : new ColorValue(0, this.backgroundValue);
    }

    /** The font text is drawn in. */
    public TextFont font() {
        return this.textStyle;
    }

    /**
     * The arc direction on the device: a transform that mirrors turns the direction set the other
     * way round.
     */
    public int arcDirection() {
        PathRecord matrix = this.transformState.matrix();
        boolean mirrored = matrix.m11 * matrix.m22 - matrix.m12 * matrix.m21 < 0;
        if (!mirrored) {
            return this.arcDirectionMode;
        }
        return this.arcDirectionMode == 2 ? 1 : 2;
    }

    /**
     * The transform turning each character about its own origin: in advanced graphics mode (2) by
     * the font's orientation less its escapement, as characters keep their orientation along a
     * turned baseline; in compatible mode characters stay along the baseline. The scales and the
     * right-to-left flag of the character leave the turn as it is.
     */
    public PathRecord characterTransform(int graphicsMode, float scaleX, float scaleY, boolean rtl) {
        PathRecord transform = new PathRecord();
        TextFont font = font();
        if (graphicsMode == 2 && font.orientation != font.escapement) {
            // Angles are counterclockwise on the page, which is y down.
            transform.rotateWithOrder(-(font.orientation - font.escapement) / 10.0f, 1);
        }
        return transform;
    }

    /**
     * The transform placing text drawn at the position (packed as two floats, in drawing units)
     * whose extent is the packed width and height: the alignment moves it so that the reference
     * point is where textAlign says, the escapement turns the baseline, and the state's transform
     * takes it to the device. In compatible graphics mode (1) text is never drawn upside down.
     * The scales are those the advances were given for; they are applied to the advances, not
     * here.
     */
    public PathRecord textTransform(long position, long extent, int graphicsMode, float scaleX, float scaleY) {
        TextFont font = font();
        float width = Float.intBitsToFloat((int) extent);
        float dx = 0;
        float dy = 0;
        switch (this.textAlign & 6) {
        case 2:
            dx = -width;
            break;
        case 6:
            dx = -width / 2;
            break;
        default:
            break;
        }
        switch (this.textAlign & 24) {
        case 0:
            dy = font.ascent();
            break;
        case 8:
            dy = font.ascent() - font.height();
            break;
        default:
            break;
        }
        PathRecord deviceMatrix = this.transformState.matrix();
        PathRecord transform = new PathRecord();
        if (graphicsMode != 2 && deviceMatrix.m22 < 0) {
            transform.scaleWithOrder(1.0f, -1.0f, 1);
            dy = -dy;
        }
        transform.translateWithOrder(dx, dy, 1);
        if (font.escapement != 0) {
            transform.rotateWithOrder(-font.escapement / 10.0f, 1);
        }
        transform.translateWithOrder(Float.intBitsToFloat((int) position), ListUtil.highFloat(position), 1);
        transform.multiply(deviceMatrix, 1);
        return transform;
    }
}
