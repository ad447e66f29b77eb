package app.layout;

/**
 * A font of symbols rather than letters.
 */
public class SymbolFont extends FontInfo {
}
