package app.layout;

/**
 * A named property with a value of its own type (boolean, number, text or date).
 */
public class CustomProperty implements Cloneable {
    public String name;
    public Object value;
    /** The name of what the property's value is linked to (a bookmark); null when it is not linked. */
    public String linkTarget;

    public CustomProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    /** A copy holding the same name, value and link target. */
    public CustomProperty copy() {
        try {
            return (CustomProperty) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
