package app.layout;

/**
 * A document as seen by the layout code.
 */
public class LayoutDocument {
}
