package app.layout;

/**
 * A paragraph of a shape's text.
 */
public class ParagraphItem {
}
