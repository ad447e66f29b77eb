package app.text;

/**
 * Supplies an int value.
 */
public interface IntProvider {
    int getValue();
}
