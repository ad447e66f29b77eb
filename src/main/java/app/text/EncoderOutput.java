package app.text;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes DER identifier and length octets and encoded values to a stream.
 */
public class EncoderOutput {
    public OutputStream stream;

    public EncoderOutput(OutputStream stream) {
        this.stream = stream;
    }

    /**
     * Writes the identifier: flags holds the class and constructed bits.
     */
    public void writeTag(int flags, int tagNo) throws IOException {
        if (tagNo < 31) {
            this.stream.write(flags | tagNo);
            return;
        }
        this.stream.write(flags | 0x1F);
        byte[] digits = new byte[5];
        int position = digits.length;
        digits[--position] = (byte) (tagNo & 0x7F);
        for (int value = tagNo >>> 7; value != 0; value >>>= 7) {
            digits[--position] = (byte) ((value & 0x7F) | 0x80);
        }
        this.stream.write(digits, position, digits.length - position);
    }

    /**
     * Writes a definite length in the short or long form.
     */
    public void writeLength(int length) throws IOException {
        if (length < 128) {
            this.stream.write(length);
            return;
        }
        int count = LengthUtil.getLength(length) - 1;
        this.stream.write(0x80 | count);
        for (int shift = (count - 1) * 8; shift >= 0; shift -= 8) {
            this.stream.write(length >>> shift);
        }
    }

    public void writeEncoded(BodyEncoder value) throws IOException {
        value.writeTo(this);
    }

    /**
     * Writes a value whose identifier has already been written by an implicit tag: the value's own
     * first identifier is dropped, everything after it goes through.
     */
    public static class Sink extends EncoderOutput {
        public boolean tagDropped;

        public Sink(OutputStream stream) {
            super(stream);
        }

        @Override
        public void writeTag(int flags, int tagNo) throws IOException {
            if (!this.tagDropped) {
                this.tagDropped = true;
                return;
            }
            super.writeTag(flags, tagNo);
        }
    }
}
