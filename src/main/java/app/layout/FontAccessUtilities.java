package app.layout;

import css.layout.StreamWrapper;

/**
 * Reads text out of the items of a line.
 */
public final class FontAccessUtilities {
    private FontAccessUtilities() {
    }

    /**
     * The word that starts at the given character index of the item: the rest of its symbol and
     * the symbols of the text items after it in the same group. The last item read is left in
     * last.
     */
    public static String getWord(Base item, int index, StreamWrapper<Object> last) {
        StringBuilder word = new StringBuilder();
        String symbol = item.getSymbol();
        if (symbol != null && index < symbol.length())
            word.append(symbol, Math.max(0, index), symbol.length());
        last.object = item;
        for (Base b = item.next; b != null && b.isText() && b.getGroup() == item.getGroup(); b = b.next) {
            if (b.getSymbol() != null)
                word.append(b.getSymbol());
            last.object = b;
        }
        return word.toString();
    }
}
