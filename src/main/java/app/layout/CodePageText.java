package app.layout;

import app.text.DataReader;
import app.text.Platform;

/**
 * Text stored one byte a character in the Windows ANSI code page (1252).
 */
public final class CodePageText {
    /** Reads count bytes and decodes them as code page 1252. */
    public static String read(DataReader stream, int count) {
        return Platform.fromCodePage(1252).decode(stream.readBytes(count));
    }
}
