package app.text;

/**
 * The mapping feature every TrueType font is loaded with. The loader keeps it among the features
 * of the font's glyph map.
 */
public class BasicFeature {
}
