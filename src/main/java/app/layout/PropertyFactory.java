package app.layout;

import java.util.HashMap;

/**
 * The CSS properties by name. Each property is entered here when it is made.
 */
public final class PropertyFactory {
    public static final HashMap<String, Property> properties = new HashMap<>();

    private PropertyFactory() {
    }

    public static void register(Property property) {
        synchronized (properties) {
            properties.put(property.kind, property);
        }
    }

    /** The property of the given name; an unknown name is rejected. */
    public static Property parse(String name) {
        Property property;
        synchronized (properties) {
            property = properties.get(name.trim().toLowerCase());
        }
        if (property == null) {
            throw new IllegalArgumentException("Unknown CSS property: " + name);
        }
        return property;
    }
}
