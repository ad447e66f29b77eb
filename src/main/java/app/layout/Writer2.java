package app.layout;

import java.util.Properties;

/**
 * A writer that carries a set of named string properties.
 */
public class Writer2 {
    public Properties properties = new Properties();

    public Properties getProperties() {
        return this.properties;
    }

    /** Writes a slot in the given style (SlotWriter): the writer keeps it among its properties, under the style. */
    public void write(StyleProperties style, Object slot) {
        properties.put(style, slot);
    }

    /** Appends a field switch and its quoted argument, then a space; nothing for an empty argument. */
    public static void appendSwitch(StringBuilder code, String name, String argument) {
        if (argument != null && !argument.isEmpty()) {
            code.append(name).append(' ').append(FieldText.quote(argument)).append(' ');
        }
    }
}
