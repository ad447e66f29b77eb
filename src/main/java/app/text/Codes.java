package app.text;

import java.nio.charset.StandardCharsets;

/**
 * Conversions of keys to their encoded forms.
 */
public final class Codes {
    private Codes() {
    }

    /**
     * The UTF-8 bytes of the key. Each call gives a new array, so its identity hash differs from
     * call to call.
     */
    public static byte[] encode(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The identifier whose first group holds value and whose other groups are zero; 52733 gives
     * 0000cdfd-0000-0000-0000-000000000000.
     */
    public static Guid fromInt(int value) {
        byte[] data = new byte[16];
        data[0] = (byte) value;
        data[1] = (byte) (value >>> 8);
        data[2] = (byte) (value >>> 16);
        data[3] = (byte) (value >>> 24);
        return new Guid(data);
    }
}
