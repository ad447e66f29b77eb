package app.layout;

/**
 * A shape of a document, as the page map keys them (StyleContext.getPageMap).
 */
public interface DiagramShapes {
    /** Whether the shape keeps text-box insets (attributes 4143 to 4146) that follow its line's width. */
    boolean hasInsets();

    /** The shape's attribute under id. */
    Object getAttribute(int id);

    /** Sets the shape's attribute under id (Geometry moves the text-box insets with its line width). */
    void setAttribute(int id, Object value);
}
