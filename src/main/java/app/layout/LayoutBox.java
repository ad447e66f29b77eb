package app.layout;

/**
 * A box of the layout tree; an inactive box takes no room while the layout options are enabled.
 */
public abstract class LayoutBox extends LayoutContainer {
    public boolean active = true;

    public boolean isActive() {
        return active;
    }
}
