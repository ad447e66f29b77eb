/*
 * Encodes bytes as Base64 text: each three input bytes are packed into a 24-bit value whose four
 * 6-bit slices index the alphabet, and one or two leftover bytes end the text.
 */
package app.text;

/**
 * Standard Base64 ('+', '/', '=' padding) encoding.
 */
public final class Base64Codec {
    public static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private Base64Codec() {
    }

    /** Encodes length bytes from offset, padding the last group with '='. */
    public static String encode(byte[] bytes, int offset, int length) {
        // Four characters for each started group of three bytes; for example, length 4 gives
        // capacity 8.
        StringBuilder sb = new StringBuilder((length + 2) / 3 * 4);
        int end = offset + length;
        int i = offset;
        for (; i + 2 < end; i += 3) {
            int bits = (bytes[i] & 255) << 16 | (bytes[i + 1] & 255) << 8 | (bytes[i + 2] & 255);
            sb.append(alphabet[bits >>> 18]).append(alphabet[bits >>> 12 & 63]).append(alphabet[bits >>> 6 & 63]).append(alphabet[bits & 63]);
        }
        // rest is only 0, 1 or 2, since the loop stops once fewer than three bytes remain.
        int rest = end - i;
        if (rest == 1) {
            int bits = (bytes[i] & 255) << 16;
            // One byte fills just two characters; for example, byte 0x4D gives "TQ==".
            sb.append(alphabet[bits >>> 18]).append(alphabet[bits >>> 12 & 63]).append("==");
        } else if (rest == 2) {
            int bits = (bytes[i] & 255) << 16 | (bytes[i + 1] & 255) << 8;
            sb.append(alphabet[bits >>> 18]).append(alphabet[bits >>> 12 & 63]).append(alphabet[bits >>> 6 & 63]).append('=');
        }
        return sb.toString();
    }
}
