package app.layout;

/**
 * The state of measuring a line layout: the cursor over its items, the hyphenation of the word
 * being measured (lineStart, with column the next position to test), and the widths gathered.
 * baseWidth is the indent of every line, extraWidth the extra indent of the first line (negative
 * for a hanging indent).
 */
public class TextCursor {
    public final LineLayout source;
    public ItemCursor cursor;
    public FontDescriptor fontDescriptor;
    public Hyphenation lineStart;
    public int column;
    /** A width measured ahead and kept for the next item; 0 when there is none. */
    public int row;
    public boolean trailingMarker;
    public boolean forcedBreak;
    public int baseWidth;
    public int extraWidth;
    public int rawWidth;
    public int lineWidth;
    public int wordWidth;
    public int paraIndent = Integer.MIN_VALUE;
    /** As a theme's shape, line or text defaults (TextStyleWriter, a:spDef and the like): the shape properties, body properties, list style and shape style; null when not set. */
    public Object bulletProps, bodyProps, listStyles, style;

    /** A cursor over no line layout (StateStack makes one before any line is measured). */
    public TextCursor() {
        this.source = null;
    }

    public TextCursor(LineLayout source) {
        this.source = source;
        this.baseWidth = source.first == null ? 0 : source.first.getPadding();
        this.extraWidth = source.style instanceof StyleFlags ? source.getMinWidthOffset() : 0;
        FontInfo font = source.getFontInfo();
        this.fontDescriptor = font == null ? null : new FontDescriptor(font);
    }

    /** The first item of the span after the markers it starts with, up to end; null for none (worked out from TextEditorBase.isBlankRun). */
    public static Base find(LayoutContainer span, Base end) {
        for (LayoutNode node = span.firstChild; node != null; node = node == end ? null : node.nextSibling) {
            if (node instanceof Base && !core.CharClass.isMarker(((Base) node).getCode()))
                return (Base) node;
        }
        return null;
    }

    /** The room the first line starts with: the indent plus the first-line indent, at least 0. */
    public int totalWidth() {
        return Math.max(0, baseWidth + extraWidth);
    }

    /** The font of the current item's span is a symbol font. */
    public boolean isSymbolFont() {
        Base item = cursor.current();
        LayoutContainer span = item == null ? null : item.getParent();
        return span instanceof NodeSpan && ((NodeSpan) span).context != null
                && ((NodeSpan) span).context.getFontInfo() instanceof SymbolFont;
    }

    /** The line takes its fonts from the document's font factory rather than the built-in ones. */
    public boolean usesSpecialFont() {
        return !source.getBackground().isBuiltIn();
    }

    /** The cursor is at a dash. */
    public boolean isDashChar() {
        return !cursor.isAtStart() && (cursor.current() instanceof NegateOperator || "-".equals(cursor.current().getSymbol()));
    }

    /** The width of the items from start up to the cursor (the last item too once the cursor ended). */
    public int measureRange(ItemCursor start) {
        int width = 0;
        Base end = cursor.current();
        for (Base b = start.current(); b != null && b != end; b = b.next)
            width += b.getWidth();
        if (cursor.isAtEnd() && end != null && end != start.current())
            width += end.getWidth();
        return width;
    }
}
