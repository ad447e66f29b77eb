package encoders;

import java.nio.charset.StandardCharsets;

/**
 * Encodes bytes as lower-case hex digits, two ASCII bytes for each byte.
 */
public final class HexEncoder {
    private static final byte[] DIGITS = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    public static byte[] encode(byte[] data) {
        return encodeRange(data, 0, data.length);
    }

    // For example {0x0F, (byte) 0xA0} gives the bytes of "0fa0".
    public static byte[] encodeRange(byte[] data, int offset, int length) {
        byte[] out = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            int value = data[offset + i] & 0xFF;
            out[2 * i] = DIGITS[value >>> 4];
            out[2 * i + 1] = DIGITS[value & 0x0F];
        }
        return out;
    }
}
