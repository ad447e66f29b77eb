package app.text;

/**
 * Anything that can give its encodable body without a checked exception.
 */
public interface Encodable {
    BodyEncoder openUnchecked();
}
