package app.layout;

/**
 * A value that can make an independent copy of itself.
 */
public interface DuplicableValue {
    DuplicableValue duplicate();
}
