package app.layout;

import java.util.HashMap;

/**
 * The CSS property definitions by property name.
 */
public final class PropertyRegistry {
    public static final HashMap<String, BindingSource> properties = new HashMap<>();

    private PropertyRegistry() {
    }

    /** The definition of the named property; null for a name none is registered under. */
    public static BindingSource get(String name) {
        return properties.get(name);
    }
}
