package app.layout;

import app.text.DrawingElement;
import app.text.LookupTable;

/**
 * The paragraph source of a table in a layout scope (HtmlTreeBuilder.createSource): the layout
 * context, its counts and the style key's lookup table.
 */
public class ScopedParagraphSource implements ParagraphSource {
    public final LayoutContext context;
    public final int count;
    public final LookupTable table;
    public final int tagCount;

    public ScopedParagraphSource(LayoutContext context, int count, LookupTable table, int tagCount) {
        this.context = context;
        this.count = count;
        this.table = table;
        this.tagCount = tagCount;
    }

    /** No drawing element is known for the scope. */
    @Override
    public DrawingElement getStyle() {
        return null;
    }
}
