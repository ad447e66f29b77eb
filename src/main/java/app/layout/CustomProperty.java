package app.layout;

/**
 * A named property with a value of its own type (boolean, number, text or date).
 */
public class CustomProperty implements Cloneable {
    public String name;
    public Object value;

    public CustomProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** A copy holding the same name and value. */
    public CustomProperty copy() {
        try {
            return (CustomProperty) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
