package app.text;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8, with or without a byte order mark before the text.
 */
public class Utf8Encoding extends Platform {
    public final boolean byteOrderMark;

    public Utf8Encoding(boolean byteOrderMark) {
        super(StandardCharsets.UTF_8);
        this.byteOrderMark = byteOrderMark;
    }

    /** The UTF-8 byte order mark when the encoding writes one, else nothing. */
    @Override
    public byte[] getBytes() {
        return this.byteOrderMark ? CodePages.utf8Marker.clone() : new byte[0];
    }
}
