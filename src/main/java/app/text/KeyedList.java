package app.text;

/**
 * A list of values kept under keys.
 */
public class KeyedList<T> {
}
