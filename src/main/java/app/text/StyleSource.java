package app.text;

/**
 * A source that styles are taken from.
 */
public class StyleSource {
}
