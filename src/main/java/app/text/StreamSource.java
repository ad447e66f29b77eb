package app.text;

/**
 * Where a font file can be opened from again, each time it is read; the caller closes the
 * stream it gets.
 */
public interface StreamSource {
    ByteStream open();
}
