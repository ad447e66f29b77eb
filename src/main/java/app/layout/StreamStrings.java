package app.layout;

import app.text.TableStream;
import java.nio.charset.StandardCharsets;

/**
 * Strings in the stored form of embedded objects.
 */
public final class StreamStrings {
    private StreamStrings() {
    }

    /**
     * Writes a length-prefixed ANSI string: the length including the terminating zero as an int,
     * the characters, then the zero.
     */
    public static void writeName(TableStream stream, String name) {
        byte[] bytes = name.getBytes(StandardCharsets.ISO_8859_1);
        stream.writeInt(bytes.length + 1);
        stream.writeBytes(bytes);
        stream.writeByte(0);
    }
}
