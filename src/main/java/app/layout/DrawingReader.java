package app.layout;

/**
 * What a DrawingML part is read with: its XML reader, and the flags its lengths are read by.
 */
public class DrawingReader {
    public XmlReader xml;
    public PropertyFlags unitContext;

    public DrawingReader(XmlReader xml, PropertyFlags unitContext) {
        this.xml = xml;
        this.unitContext = unitContext;
    }
}
