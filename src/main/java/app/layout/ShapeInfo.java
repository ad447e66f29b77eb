package app.layout;

/**
 * What the page layout knows of a shape (StyleContext.getPageMap).
 */
public class ShapeInfo {
}
