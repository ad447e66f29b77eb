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
}
