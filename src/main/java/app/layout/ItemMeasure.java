package app.layout;

/**
 * Measures an item of a line: its symbol takes half an em per character, the em being the font
 * size of the item's text style (or of the document settings of its span when it has none). The
 * offset and position tell where the item stands in its line; the width of an item does not
 * depend on them.
 */
public class ItemMeasure {
    public final int width;

    public ItemMeasure(int width) {
        this.width = width;
    }

    public static ItemMeasure measure(NodeSpan span, Base item, int offset, int position) {
        String symbol = item.getSymbol();
        if (symbol == null || symbol.isEmpty())
            return new ItemMeasure(0);
        int em;
        if (item.textStyle != null)
            em = ColorWriter.toUnits(item.textStyle.unit, item.textStyle.size) + item.textStyle.offset;
        else if (span != null && span.context != null && span.context.getDocument() != null)
            em = ColorWriter.toUnits(span.context.settings().unit, span.context.settings().size) + span.context.settings().offset;
        else
            return new ItemMeasure(0);
        return new ItemMeasure(symbol.length() * em / 2);
    }
}
