package app.text;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes DER encoded values to a stream.
 */
public class EncodingOutput {
    public final OutputStream out;

    public EncodingOutput(OutputStream out) {
        this.out = out;
    }

    // Writes the tag byte, the length of content as EncodingSizes counts it, then the content.
    public void writeEncoded(int tag, byte[] content) throws IOException {
        out.write(tag);
        writeLength(content.length);
        out.write(content);
    }

    // Writes the identifier (the class and constructed bits of flags with the tag number), the
    // length of content, then the content.
    public void writeEncoded(int flags, int tagNo, byte[] content) throws IOException {
        new EncoderOutput(out).writeTag(flags, tagNo);
        writeLength(content.length);
        out.write(content);
    }

    private void writeLength(int length) throws IOException {
        if (length < 128) {
            out.write(length);
            return;
        }
        int count = EncodingSizes.lengthFieldSize(length) - 1;
        out.write(0x80 | count);
        for (int shift = (count - 1) * 8; shift >= 0; shift -= 8) {
            out.write(length >>> shift);
        }
    }
}
