package app.text;

/**
 * What a format parser gives back.
 */
public interface ParseResult {
}
