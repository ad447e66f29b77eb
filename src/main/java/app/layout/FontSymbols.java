package app.layout;

/**
 * Font names the math runs compare against.
 */
public final class FontSymbols {
    /** The symbol font's name (TextRunBuilder compares an item's text to it). */
    public static final String SYMBOL_FONT = "Symbol";
}
