package app.text;

import java.util.Base64;

/**
 * Conversions between binary data and its text forms.
 */
public final class Conversions {
    private Conversions() {
    }

    /** Decodes base64 text; line breaks inside the text are skipped. */
    public static byte[] fromBase64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
