package app.layout;

import app.text.SimilarityMatcher;
import app.text.XmlNodeReader;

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

    /** The attribute the reader stands on, under its name as written (with its prefix). */
    public XmlAttribute(XmlNodeReader reader) {
        this(reader.getQualifiedName(), reader.getValue());
    }

    /** True for xmlns and xmlns:prefix, the attributes that declare a namespace. */
    public boolean isNamespaceDeclaration() {
        return this.name.equals("xmlns") || this.name.startsWith("xmlns:");
    }

    /** Orders by name, then by value, each by char value; 0 for the same name and value. */
    public int compareWith(XmlAttribute other) {
        int result = this.name.compareTo(other.name);
        if (result != 0) {
            return result;
        }
        return SimilarityMatcher.compareStrings(this.value, other.value);
    }
}
