package app.layout;

/**
 * Holds the options of a series group, empty until they are set.
 */
public class OptionsHolder {
    public Options value;

    public boolean isEmpty() {
        return value == null;
    }

    public Options get() {
        return value;
    }

    public void set(Options value) {
        this.value = value;
    }
}
