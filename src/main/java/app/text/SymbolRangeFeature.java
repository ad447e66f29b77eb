package app.text;

/**
 * The mapping feature a symbol font is loaded with beside SymbolFeature, for the range its symbol
 * characters are mapped into. The loader keeps it among the features of the font's glyph map.
 */
public class SymbolRangeFeature {
}
