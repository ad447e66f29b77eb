package app.layout;

/**
 * The shape on a layer of a frame, with its layer settings.
 */
public class LayerShape {
    public final LayerProperties properties = new LayerProperties();

    public LayerProperties getProperties() {
        return this.properties;
    }
}
