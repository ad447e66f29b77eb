package app.text;

/**
 * Gives the resource of a name kept beside an anchor class.
 */
public interface ResourceProvider<T> {
    T get(String name, Class<?> anchor);
}
