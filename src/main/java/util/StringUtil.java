package util;

/**
 * Text helpers for byte-oriented output such as hex dumps.
 */
public final class StringUtil {
    public static final String LINE_SEPARATOR = System.lineSeparator();

    // Each byte becomes the char of the same unsigned value, so ASCII and Latin-1 bytes read back
    // as themselves.
    public static String fromByteArray(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            chars[i] = (char) (bytes[i] & 0xFF);
        }
        return new String(chars);
    }
}
