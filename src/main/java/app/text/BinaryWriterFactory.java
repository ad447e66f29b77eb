package app.text;

/**
 * Makes the writer for a new binary part.
 */
public interface BinaryWriterFactory {
    BinaryWriter create();
}
