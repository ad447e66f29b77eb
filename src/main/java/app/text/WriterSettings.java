package app.text;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 output for the XML writers; byteOrderMark says whether the bytes of a written text start
 * with the UTF-8 byte order mark.
 */
public final class WriterSettings extends Platform {
    public final boolean byteOrderMark;

    public WriterSettings(boolean byteOrderMark) {
        super(StandardCharsets.UTF_8);
        this.byteOrderMark = byteOrderMark;
    }

    @Override
    public byte[] encode(String text) {
        byte[] bytes = super.encode(text);
        if (!this.byteOrderMark) {
            return bytes;
        }
        byte[] marked = new byte[CodePages.utf8Marker.length + bytes.length];
        System.arraycopy(CodePages.utf8Marker, 0, marked, 0, CodePages.utf8Marker.length);
        System.arraycopy(bytes, 0, marked, CodePages.utf8Marker.length, bytes.length);
        return marked;
    }
}
