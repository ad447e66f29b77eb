package app.text;

/**
 * Holds one mutable int for the ValueHolder interface and reports type code 11.
 */
public final class IntHolder implements ValueHolder {
    public int value = 0;

    @Override
    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    @Override
    public final int getType() {
        return 11;
    }
}
