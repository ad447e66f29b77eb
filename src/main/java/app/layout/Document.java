package app.layout;

/**
 * A document as its nodes refer to it, with the options its fields are updated with.
 */
public class Document extends ContextSettings {
    /** The generator that draws bar code field results; null until one is set. */
    public Object barcodeGenerator;
    /** The custom properties of the document, by name. */
    public final CustomProperties customProperties = new CustomProperties();

    public Object getBarcodeOptions() {
        return barcodeGenerator;
    }

    public PropertySet getCustomProperties() {
        return customProperties;
    }
}
