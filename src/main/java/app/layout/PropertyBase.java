package app.layout;

/**
 * Base of the property classes; a named property is registered under its name.
 */
public class PropertyBase {
    public String name;

    public PropertyBase() {
    }

    public PropertyBase(String name) {
        this.name = name;
    }
}
