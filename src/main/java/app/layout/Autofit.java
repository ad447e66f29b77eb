package app.layout;

/**
 * How a text body is fitted to its shape: a TextStyle resizes the shape to the text, a
 * FontScaleAutofit shrinks the text.
 */
public interface Autofit {
}
