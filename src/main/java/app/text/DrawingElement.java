package app.text;

/**
 * A drawing element used as the style of a paragraph.
 */
public class DrawingElement {
}
