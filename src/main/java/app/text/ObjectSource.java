package app.text;

/**
 * Gives the encoded bytes of an object.
 */
public interface ObjectSource<T> {
    byte[] getBytes();
}
