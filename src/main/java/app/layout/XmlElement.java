package app.layout;

/**
 * An element of an XML tree with its attributes, namespace declarations included.
 */
public class XmlElement extends XmlNodeBase {
    public final XmlAttributes attributes = new XmlAttributes();
}
