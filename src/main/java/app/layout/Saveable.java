package app.layout;

/**
 * An object whose properties are read and written by key.
 */
public interface Saveable {
    Object getProperty(int key);

    void setProperty(int key, Object value);
}
