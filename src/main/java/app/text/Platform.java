package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text encoding: turns strings into bytes and bytes back into text.
 */
public class Platform {
    private static final Platform UNICODE = new Platform(StandardCharsets.UTF_16LE);
    private static final Platform UTF8 = new Platform(StandardCharsets.UTF_8);

    public final Charset charset;

    public Platform(Charset charset) {
        this.charset = charset;
    }

    /** Little-endian UTF-16, the encoding of structured storage names and passwords. */
    public static Platform getInstance() {
        return UNICODE;
    }

    /** UTF-8, the encoding binary writers use for text unless told otherwise. */
    public static Platform getWriterEncoding() {
        return UTF8;
    }

    /** UTF-8, the encoding used to decode names read from binary records. */
    public static Platform getStringDecoder() {
        return UTF8;
    }

    /** The platform's default encoding. */
    public static Platform current() {
        return new Platform(Charset.defaultCharset());
    }

    /**
     * Looks an encoding up by name. An unknown or malformed name throws IllegalArgumentException.
     */
    public static Platform forName(String name) {
        return new Platform(Charset.forName(name));
    }

    /** True when the program runs on Linux, Android included. */
    public static boolean isLinux() {
        return System.getProperty("os.name", "").toLowerCase(java.util.Locale.ROOT).contains("linux");
    }

    public byte[] encode(String text) {
        return text.getBytes(this.charset);
    }

    public String decode(byte[] bytes) {
        return new String(bytes, this.charset);
    }

    public char[] decode(byte[] bytes, int offset, int count) {
        return new String(bytes, offset, count, this.charset).toCharArray();
    }
}
