package app.layout;

/**
 * The font configuration of a layout: a font factory, used while the configuration is enabled.
 */
public class FontConfig {
    public FontFactory factory;
    public boolean enabled;

    public FontConfig(FontFactory factory, boolean enabled) {
        this.factory = factory;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled && factory != null;
    }
}
