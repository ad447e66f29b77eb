package app.text;

/**
 * Markup that cannot be written where it was asked for.
 */
public class WriterException extends Exception {
}
