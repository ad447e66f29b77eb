package app.layout;

import app.text.FontSettings;
import app.text.KeyedList;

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

    /** The document's background shape; null when it has none. */
    public StyleVisitor background;
    /** The drawings read into the document, in the order they were registered. */
    public final java.util.ArrayList<StyleVisitor> shapes = new java.util.ArrayList<>();

    public void registerShape(StyleVisitor shape) {
        shapes.add(shape);
    }

    public PropertySet getCustomProperties() {
        return customProperties;
    }

    /** The fonts the document's text is laid out and drawn with. */
    public FontSettings fontSettings;
    /** Kept by the 3D renderers across shapes; null until first used. */
    public KeyedList<Object> renderCache;

    /** The first section (node type 2); null when there is none. */
    public Paragraph2 getFirstSection() {
        return (Paragraph2) getChild(2, 0, false);
    }

    /** The document's page layout (TextProps.fitsInCell finds a shape's laid-out box in it); made on first use when create is set. */
    public PageLayoutContext layout;

    public PageLayoutContext getLayout(boolean create) {
        if (layout == null && create) {
            layout = new PageLayoutContext();
        }
        return layout;
    }
}
