package app.layout;

/**
 * An item that shows a symbol of its own (a page number, a tab, a field mark) rather than text.
 */
public class SymbolItem extends Base {
    public SymbolItem(int code, String symbol) {
        this.code = code;
        this.symbol = symbol;
    }
}
