package app.text;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 output for the XML writers; byteOrderMark says whether the bytes of a written text start
 * with the UTF-8 byte order mark.
 */
public final class WriterSettings extends Platform {
    private static final byte[] BYTE_ORDER_MARK = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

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
        byte[] marked = new byte[BYTE_ORDER_MARK.length + bytes.length];
        System.arraycopy(BYTE_ORDER_MARK, 0, marked, 0, BYTE_ORDER_MARK.length);
        System.arraycopy(bytes, 0, marked, BYTE_ORDER_MARK.length, bytes.length);
        return marked;
    }
}
