package app.layout;

import app.text.Platform;

/**
 * The encodings of strings in binary records: unicode strings are little-endian UTF-16, the
 * others the compressed 8-bit form, which keeps the low byte of each character (ISO-8859-1).
 */
public final class TextEncoding {
    private static final Platform COMPRESSED = Platform.fromCodePage(28591);

    private TextEncoding() {
    }

    public static Platform get(boolean unicode) {
        return unicode ? Platform.getInstance() : COMPRESSED;
    }
}
