package app.layout;

/**
 * The paragraph style of a line layout: its font, flags, indent, width and height. The indent, width and
 * height are percentages when their bit in flags is set, else layout units.
 */
public class StyleFlags {
    public static final int INDENT_PERCENT = 0x1;
    public static final int WIDTH_PERCENT = 0x2;
    public static final int HEIGHT_PERCENT = 0x4;
    public static final int COLLAPSED = 0x8;

    public FontInfo font;
    public int flags;
    /** The place of the style in the document's list of styles. */
    public int index;
    public int indent;
    public int width;
    public int widthPadding;
    public int height;
    public int heightPadding;
    /** How far past a span's offset a wrapping line may run (WidthBudget.maxEnd); 0 for not at all. */
    public int dilate;
    /** The text direction of the paragraph (2 is vertical). */
    public int direction;
    /** The shading of the paragraph. */
    public PlotAreaSource line = new PlotAreaSource();

    public boolean isIndentPercent() {
        return (flags & INDENT_PERCENT) != 0;
    }

    public boolean isWidthPercent() {
        return (flags & WIDTH_PERCENT) != 0;
    }

    public boolean isHeightPercent() {
        return (flags & HEIGHT_PERCENT) != 0;
    }

    public boolean isCollapsed() {
        return (flags & COLLAPSED) != 0;
    }

    public PlotAreaSource getLine() {
        return line;
    }
}
