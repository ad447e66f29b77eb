// Stand-in for the DrawingML effect list reader (a:effectLst, a:effectDag): it passes the list over and gives none.
package app.layout;

public final class ItemParser {
    private ItemParser() {
    }

    public static ItemList parseItems(ReaderContext context, boolean inherited, boolean container) {
        ChartReaderBase.skipElement(context.reader);
        return null;
    }
}
