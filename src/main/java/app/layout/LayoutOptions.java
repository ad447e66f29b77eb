package app.layout;

/**
 * Layout options of a context; while they are enabled, frames that are not active take no room
 * and boxes keep their minimum size unless the specified one is 16.
 */
public class LayoutOptions {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
