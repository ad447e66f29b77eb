package app.layout;

/**
 * The kind of decimal separator a string token was read with, as the token keeps it.
 */
public class DecimalSeparator {
}
