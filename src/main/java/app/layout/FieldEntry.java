package app.layout;

/**
 * A switch of a field's code (such as \o or \*) and the argument written after it, if any.
 */
public class FieldEntry {
    public String name;
    public TextCell argument;

    public FieldEntry(String name) {
        this.name = name;
    }

    public boolean hasArgument() {
        return this.argument != null;
    }

    /** The argument read as a whole number; defaultValue when there is none or it is no number. */
    public int intValue(int defaultValue) {
        try {
            return hasArgument() ? Integer.parseInt(this.argument.getText(true).trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
