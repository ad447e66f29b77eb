package app.layout;

import java.util.LinkedHashMap;

/**
 * Style declarations, property name to value, in the order they were set.
 */
public class PropertyWriter {
    public final LinkedHashMap<String, String> declarations = new LinkedHashMap<String, String>();

    /** Sets the property, replacing an earlier value of it. */
    public void set(String name, String value) {
        this.declarations.put(name, value);
    }
}
