package app.layout;

/**
 * A boolean held as an object, written as an on/off or true/false attribute.
 */
public final class BoolValue {
    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }
}
