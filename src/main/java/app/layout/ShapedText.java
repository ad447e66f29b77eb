package app.layout;

/**
 * A run of text after shaping, from which glyph keys are built.
 */
public class ShapedText {
}
