package app.layout;

/**
 * A node of an XML tree: parent is the element holding it, null for a node in no element.
 */
public class XmlNodeBase {
    public XmlElement parent;
}
