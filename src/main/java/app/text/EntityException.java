package app.text;

/**
 * An entity reference that cannot be written.
 */
public class EntityException extends Exception {
}
