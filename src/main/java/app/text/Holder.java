package app.text;

/**
 * Holds one value.
 */
public final class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
