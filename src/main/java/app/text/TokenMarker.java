package app.text;

/**
 * Marks where a name token begins or ends.
 */
public class TokenMarker {
}
