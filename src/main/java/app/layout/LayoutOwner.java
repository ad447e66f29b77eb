package app.layout;

/**
 * The object a layout state belongs to.
 */
public class LayoutOwner {
}
