package app.layout;

import app.text.DataReader;
import app.text.Platform;

/**
 * Text stored two bytes a character, as little-endian UTF-16.
 */
public final class UnicodeText {
    /** Reads count characters, that is 2 * count bytes. */
    public static String read(DataReader stream, int count) {
        return Platform.getInstance().decode(stream.readBytes(count * 2));
    }
}
