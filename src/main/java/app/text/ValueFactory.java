package app.text;

/**
 * Makes a value of type T on request.
 */
public abstract class ValueFactory<T> {
    public abstract Object create();
}
