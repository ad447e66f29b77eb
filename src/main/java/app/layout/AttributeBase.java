package app.layout;

/**
 * An attribute of an HTML element; its value is worked out when it is written.
 */
public abstract class AttributeBase {
    public final String name;

    public AttributeBase(String name) {
        this.name = name;
    }

    public abstract String getValue();

    public void writeTo(NodeVisitor visitor) {
        visitor.writer.writeAttribute(this.name, getValue());
    }
}
