package app.layout;

/**
 * A formula value that is true or false, such as the result of a comparison.
 */
public class BooleanValue extends FieldData {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean isTrue() {
        return this.value;
    }
}
