package app.text;

/**
 * The mapping feature a symbol font is loaded with when its OS/2 table marks it as Symbol,
 * Wingdings or Webdings; it stands for the font's symbol characters. The loader keeps it among the
 * features of the font's glyph map.
 */
public class SymbolFeature {
}
