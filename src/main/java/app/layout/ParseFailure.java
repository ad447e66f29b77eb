package app.layout;

/**
 * Thrown to stop processing when a parse error has been reported.
 */
public class ParseFailure extends Exception {
}
