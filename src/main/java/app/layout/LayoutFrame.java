package app.layout;

/**
 * The enclosing frame a layout state is nested in.
 */
public class LayoutFrame {
    public boolean visible;

    public boolean isVisible() {
        return this.visible;
    }
}
