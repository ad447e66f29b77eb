package app.errors;

/**
 * Thrown when a text cannot be read as the value asked for.
 */
public class ParseError extends RuntimeException {
}
