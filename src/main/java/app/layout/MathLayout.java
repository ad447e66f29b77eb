package app.layout;

import app.text.Bounds;
import app.text.ColorValue;
import app.text.DrawItem;
import app.text.FontContext;
import app.text.FontProvider;
import app.text.FontSpec;
import app.text.PathRecord;
import app.text.ShapeFragment;
import app.text.ShapeGroup;
import java.util.ArrayList;

/**
 * A box of a math layout tree, made for one math node. Its children are lined up from left to
 * right when it is measured.
 */
public class MathLayout {
    public MathLayoutContext run;
    public StyleNode style;
    /** The box this one was added to; null for the top box. */
    public MathLayout owner;
    public ArrayList<MathLayout> children = new ArrayList<MathLayout>();
    /** Position in the owner and size; set when the box is measured and placed. */
    public Bounds bounds = Bounds.EMPTY;
    /** Room kept after the box when it stands in a column of a grid. */
    public float gap;
    /** Distance from the top of the box to its baseline. */
    public float baseline;

    /** The least height the box is given (alignChild). */
    public float minHeight;
    /** How far the box is moved from where its owner puts it (MathLayoutHelper.shift). */
    public float shiftX;
    public float shiftY;
    /** Room kept around the box in its owner's row. */
    public float marginLeft;
    public float marginTop;
    public float marginRight;
    public float marginBottom;
    /** Where the box's baseline is moved to; kept for the owner. */
    public float baselineShift;
    /** The shapes the box draws itself, in its own coordinates. */
    public ArrayList<DrawItem> shapes = new ArrayList<DrawItem>();
    public byte kind;
    /** How many boxes the box stands in. */
    public int depth;
    /** False once the box was given its size outright; measure then leaves it as it is. */
    public boolean autoSize = true;
    /** The box a run's special items go to; null for none (TextRunBuilder). */
    public MathLayout linkedBox;
    /** The width the top box is given; NaN for none (TextRunBuilder). */
    public float preferredWidth = Float.NaN;
    /** How far the content is moved down in the box, as the group's transform moves it. */
    public float offsetY;
    /** The group the box's content is drawn in; its transform places the content. */
    public ShapeGroup group = new ShapeGroup();

    /** An empty layout, with no run and no style. */
    public MathLayout() {
        this(null, null);
    }

    public MathLayout(MathLayoutContext run, StyleNode style) {
        this.run = run;
        this.style = style;
    }

    public MathLayout(MathLayoutContext run, StyleNode style, byte kind) {
        this(run, style);
        this.kind = kind;
    }

    public void addChild(MathLayout child) {
        child.owner = this;
        child.depth = this.depth + 1;
        this.children.add(child);
    }

    /**
     * Measures the box, unless it was given its size outright: prepare, then its children, then
     * arrange, then its spacing and its baseline.
     */
    public void measure() {
        if (!this.autoSize) {
            return;
        }
        this.prepare();
        for (MathLayout child : this.children) {
            child.measure();
        }
        this.arrange();
        this.applyLayoutSpacing();
        this.applyBaselineOffset();
    }

    /** Sets the room kept around the measured box; none here. */
    public void applyLayoutSpacing() {
    }

    /** Moves the measured box's baseline; nothing here. */
    public void applyBaselineOffset() {
    }

    /** Undoes the measuring: no size, shift, margins or shapes. */
    public void resetLayout() {
        MathLayoutHelper.reset(this);
    }

    /**
     * Puts the measured children side by side from the left edge, with their margins, their
     * baselines on one line and moved by their shifts; the box is as wide as all of them, as high
     * as they reach above and below that line (at least minHeight). Children with baseline 0 all
     * stand at the top.
     */
    public void arrange() {
        float above = 0.0f;
        float below = 0.0f;
        for (MathLayout child : this.children) {
            above = Math.max(above, child.baseline - child.shiftY + child.marginTop);
            below = Math.max(below, child.bounds.height - child.baseline + child.shiftY + child.marginBottom);
        }
        float x = 0.0f;
        for (MathLayout child : this.children) {
            x += child.marginLeft;
            child.bounds = new Bounds(x + child.shiftX, above - child.baseline + child.shiftY, child.bounds.width, child.bounds.height);
            x += child.bounds.width + child.marginRight;
        }
        this.bounds = new Bounds(this.bounds.x, this.bounds.y, x, Math.max(above + below, this.minHeight));
        // A baseline given before measuring (alignChild) is kept; otherwise it is the shared line.
        if (this.baseline == 0.0f) {
            this.baseline = above;
        }
    }

    /** Sets the box up before its children are measured; nothing here. */
    public void prepare() {
    }

    /** Scales the measured box: its width by sx, its height and baseline by sy. */
    public void scale(float sx, float sy) {
        this.bounds = new Bounds(this.bounds.x, this.bounds.y, this.bounds.width * sx, this.bounds.height * sy);
        this.baseline *= sy;
    }

    /** The first part of the box's math element of the given type, or null. */
    public ValueNode findChild(int type) {
        return this.style.findChild(type);
    }

    /** Whether the box's math element has a part of one of the types. */
    public boolean hasChildTypes(int... types) {
        for (int type : types) {
            if (findChild(type) != null) {
                return true;
            }
        }
        return false;
    }

    /** Gives child at least the height and puts its baseline at baseline from its top. */
    public void alignChild(MathLayout child, float height, float baseline) {
        child.minHeight = height;
        child.baseline = baseline;
    }

    public void setMargins(float left, float right) {
        this.marginLeft = left;
        this.marginRight = right;
    }

    public FontProvider getFontProvider() {
        return this.run.fonts;
    }

    public String getFontName() {
        return this.run.fontName;
    }

    public float getFontSize() {
        return this.run.fontSize;
    }

    /** The run's font at its size, whose metrics the math boxes are measured by. */
    public FontSpec getMetrics() {
        return getFontProvider().getMetrics(getFontName(), getFontSize(), 0);
    }

    public ColorValue getColor() {
        return this.run.color;
    }

    public boolean isDisplayStyle() {
        return this.run.displayStyle;
    }

    public boolean isMathZone() {
        return this.run.mathZone;
    }

    /**
     * Whether the box is set at the run's full size: no box it stands in (nor, with self, the box
     * itself) is a script part (types 24 and 25).
     */
    public boolean isFullSize(boolean self) {
        for (MathLayout box = self ? this : this.owner; box != null; box = box.owner) {
            int type = box.style.content.typeCode();
            if (type == 24 || type == 25) {
                return false;
            }
        }
        return true;
    }

    /** A width at the box's size: scaled as a script (MathLayoutHelper.getPrimaryScale) unless full size. */
    public float scaleWidth(float width) {
        return isFullSize(true) ? width : width * MathLayoutHelper.getPrimaryScale(getMetrics());
    }

    /** Scales the measured box down, keeping its proportions, to at most height and width. */
    public void fit(float height, float width) {
        float factor = Math.min(1.0f, Math.min(height / this.bounds.height, width / this.bounds.width));
        if (factor < 1.0f) {
            scale(factor, factor);
        }
    }

    /** A copy of the run's font, to change for one piece of the box. */
    public MathLayoutContext createRunFont() {
        return this.run.copy();
    }

    /**
     * The outline of glyph glyphId of the Cambria Math font, scaled from the font's units to size
     * points; empty when the font lacks it.
     */
    public DrawItem createGlyph(int glyphId, float size) {
        FontContext font = getFontProvider().findLocalFont("Cambria Math", 0);
        ShapeFragment outline = font != null ? font.glyphOutlines.get(glyphId) : null;
        DrawItem item = new DrawItem(outline != null ? outline.copy() : new ShapeFragment());
        float factor = font != null ? (float) (size / font.scale) : 0.0f;
        item.geometry.transform(new PathRecord(factor, 0.0f, 0.0f, factor, 0.0f, 0.0f));
        return item;
    }

    /** The top of the content: how far it is moved down. */
    public float getTop() {
        return this.offsetY;
    }

    /** How far below the box's top its text reaches: its baseline and the font's descent. */
    public float getBottom() {
        return this.baseline + getMetrics().getDescent();
    }

    /** The font's spacing times factor. */
    public float getGap(float factor) {
        return getMetrics().getSpacing() * factor;
    }
}
