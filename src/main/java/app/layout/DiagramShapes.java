package app.layout;

/**
 * A shape of a document, as the page map keys them (StyleContext.getPageMap).
 */
public interface DiagramShapes {
}
