package app.text;

/**
 * The mapping feature a font of a family not among the common ones is loaded with, when the font
 * environment allows it. The loader keeps it among the features of the font's glyph map.
 */
public class FallbackFeature {
}
