package holders;

/**
 * Holds a value that a call fills in for its caller.
 */
public class Ref<T> {
    public T value;

    public Ref(T value) {
        this.value = value;
    }
}
