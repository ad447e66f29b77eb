package app.layout;

/**
 * A width in layout units.
 */
public class Width {
    public final int value;

    public Width(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
