package app.text;

/**
 * Gives the culture-specific settings that formatting and parsing follow.
 */
public interface FormatProvider {
}
