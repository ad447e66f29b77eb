package app.layout;

import app.text.ColorValue;

/**
 * A value of one kind applied to a color and written as an XML element, such as the alpha of a
 * color. The value type tells the kinds apart.
 */
public abstract class PropertyValue {

    public abstract int getValueType();

    public abstract PropertyValue copy();

    public abstract ColorValue applyTo(ColorValue color);

    public abstract void writeTo(String prefix, XmlWriter2 writer);

    /** The kind of this value, as given by its value type. */
    public int getPropertyId() {
        return getValueType();
    }

    /** Values of different classes are never equal; subclasses compare their contents. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && obj.getClass() == getClass() && ((PropertyValue) obj).getPropertyId() == getPropertyId();
    }

    @Override
    public int hashCode() {
        return getPropertyId();
    }
}
