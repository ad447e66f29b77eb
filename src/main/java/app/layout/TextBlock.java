package app.layout;

/**
 * Adds nothing to SizeSpec; it exists as a separate type.
 */
public final class TextBlock extends SizeSpec {
    /** The texts put into the block (item 6: EmptyMatcher's text holder). */
    public java.util.ArrayList<String> values = new java.util.ArrayList<>();

    /** As a data table's row header (TableBorderLayout): its shape, its width as float bits and the label layout that set it. */
    public app.text.ShapeGroup frameShape = new app.text.ShapeGroup();
    public int widthBits;
    public LabelStyle style;

    public static TextBlock create(TextSpan text, LabelStyle style, ShapeResult key, float height, LayoutState2 state, Object options) {
        TextBlock block = style.layout(text, key, height, state, options);
        block.style = style;
        return block;
    }

    public void arrange(float keyWidth, float keyHeight, float gap, float indent, LayoutState2 state) {
        this.style.arrange(this, keyWidth, keyHeight, gap, indent, state);
    }

    /** The text defaults the block's text is laid out with, and the range of widths it is laid out in (LayoutCalculator). */
    public TextDefaults defaults;
    public int rangeStart;
    public int rangeEnd;

    public void setRange(int start, int end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }
}
