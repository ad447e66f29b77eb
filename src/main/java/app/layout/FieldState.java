package app.layout;

/**
 * The state of a field as its field characters are read.
 */
public class FieldState {
}
