package app.text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

/**
 * What the standard (not embedded) fonts share: the single-byte codes they are written with,
 * which are those of Windows code page 1252, and the font used when none is given.
 */
public final class StandardFonts {
    /** Code 0 to 255 to the character it stands for; the codes 1252 leaves unused are missing. */
    public static final RenderHint codes = windowsCodes();

    public static final FontMetrics defaultMetrics = new FontMetrics("Helvetica", 12.0F, 0);

    private StandardFonts() {
    }

    private static RenderHint windowsCodes() {
        RenderHint table = new RenderHint();
        Charset charset = Charset.forName("windows-1252");
        for (int code = 0; code < 256; code++) {
            CharBuffer decoded = charset.decode(ByteBuffer.wrap(new byte[] { (byte) code }));
            char ch = decoded.get(0);
            // The decoder gives the replacement character for the five undefined codes.
            if (ch != '\uFFFD') {
                table.put(code, ch, false);
            }
        }
        return table;
    }
}
