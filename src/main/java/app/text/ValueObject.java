package app.text;

/**
 * A value that value object helpers make and copy.
 */
public interface ValueObject {
}
