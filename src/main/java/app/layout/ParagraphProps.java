package app.layout;

/**
 * Paragraph properties of a text body.
 */
public class ParagraphProps implements Cloneable {
    /** The list level of the paragraph (0 for the first level). */
    public int level;

    /** Set when the paragraph is shown with its own properties; a chart text counts as visible by its first paragraph. */
    public boolean visible;

    /** The run properties the paragraph's runs fall back to; made on first use. */
    public ProtoMessage runProps;

    /**
     * The paragraph properties set on it, by slot: 0 lvl, 1 algn, 2 defTabSz, 3 eaLnBrk,
     * 4 fontAlgn, 5 hangingPunct, 6 indent, 7 latinLnBrk, 8 marL, 9 marR, 10 rtl, 12 line spacing,
     * 13 space after, 14 space before, 15 bullet, 16 bullet size, 17 bullet colour, 18 bullet
     * font, 19 tab stops.
     */
    public AttributeArray container = new AttributeArray();

    /** Set when the paragraph properties carry their own default run properties (defRPr). */
    public boolean withDefaults;

    /**
     * The width in points of the line drawn with these properties, when they stand for a chart
     * element's line format; 0 when it has none of its own.
     */
    public double lineWidth;

    /** True when no slot is set and there are no default run properties of its own. */
    public boolean isEmpty() {
        return this.container.size() == 0 && !this.withDefaults;
    }

    /** The value set in the slot, or null. */
    public Object getProperty(int key) {
        return this.container.get(key);
    }

    /** The alignment code (slot 1, a position in Units.ALIGN); 0, left, when not set. */
    public int getAlignment() {
        Object value = getProperty(1);
        return value == null ? 0 : (Integer) value;
    }

    /**
     * The list level, an index into a list style's levels.
     */
    public int getSize() {
        return this.level;
    }

    /**
     * The default run properties of the paragraph, made empty on first use.
     */
    public ProtoMessage getProperties() {
        if (this.runProps == null) {
            this.runProps = new ProtoMessage();
        }
        return this.runProps;
    }

    public double getLineWidth() {
        return this.lineWidth;
    }

    public void setLineWidth(double value) {
        this.lineWidth = value;
    }

    /**
     * A copy with its own run properties.
     */
    public ParagraphProps copy() {
        ParagraphProps result;
        try {
            result = (ParagraphProps) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.runProps != null) {
            result.runProps = this.runProps.copy();
        }
        result.container = this.container.copy();
        return result;
    }

    /** Sets the slot (see container) to the value. */
    public void setProperty(int key, Object value) {
        this.container.set(key, value);
    }

    /** Sets the alignment code (slot 1, a position in Units.ALIGN). */
    public void setAlign(int value) {
        this.container.set(1, value);
    }

    /** Sets slot 14, space before (ChartSeriesList sets 0 on a series' line format). */
    public void setSpacingBefore(int value) {
        this.container.set(14, value);
    }

    /** Sets the line width from EMU (12700 a point): ChartSeriesList gives a series' line 19050, 1.5 pt. */
    public void setRightIndent(double emu) {
        this.lineWidth = emu / 12700;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    /** getLineWidth and setLineWidth, under the names PropertyAccessor calls. */
    public double getSpacing() {
        return getLineWidth();
    }

    public void setSpacing(double value) {
        setLineWidth(value);
    }

    /** Whether the slot is set (SegmentProcessor asks for slot 0 before it reads getSpacing). */
    public boolean hasSpacing(int key) {
        return getProperty(key) != null;
    }
}
