package app.text;

/**
 * Writes one binary part of a package.
 */
public class BinaryWriter {
}
