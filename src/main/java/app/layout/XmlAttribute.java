package app.layout;

/**
 * An attribute with its value as text.
 */
public class XmlAttribute extends AttributeBase {
    public String value;

    public XmlAttribute(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
