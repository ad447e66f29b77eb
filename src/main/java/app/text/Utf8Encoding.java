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
}
