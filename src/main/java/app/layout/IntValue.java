package app.layout;

/**
 * An int held in its own object.
 */
public class IntValue {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }
}
