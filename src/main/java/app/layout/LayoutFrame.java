package app.layout;

/**
 * The enclosing frame a layout state is nested in.
 */
public class LayoutFrame {
}
