package app.layout;

import app.text.NameFilter;

/**
 * Adds VML attributes to the element the writer has open, each value in its VML text form
 * (MathUtils.asText); a null or empty value adds nothing.
 */
public final class AttributeSet {
    public final XmlWriter writer;

    public AttributeSet(XmlWriter writer) {
        this.writer = writer;
    }

    public void add(String name, Object value) {
        String text = MathUtils.asText(value);
        if (NameFilter.isNonEmpty(text)) {
            this.writer.writeAttribute(name, text);
        }
    }

    /** Adds the attribute unless its value is missing or equals the default. */
    public void addUnlessDefault(String name, Object value, Object defaultValue) {
        if (value != null && !value.equals(defaultValue)) {
            add(name, value);
        }
    }
}
