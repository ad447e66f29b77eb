package app.text;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns chars into bytes of one character set for a context. Without a character set given,
 * the writers' encoding (UTF-8) is used.
 */
public abstract class BaseEncoder {
    public final SvgContext context;
    public final Charset charset;
    private CharsetEncoder encoder;

    public BaseEncoder(SvgContext context, Charset charset) {
        this.context = context;
        this.charset = charset;
    }

    public BaseEncoder(SvgContext context) {
        this(context, Platform.getWriterEncoding().charset);
    }

    /** A new decoder of the character set. */
    public CharsetDecoder createDecoder() {
        return this.charset.newDecoder();
    }

    /** The encoder of the character set, made on first use and then kept. */
    public CharsetEncoder getEncoder() {
        if (this.encoder == null) {
            this.encoder = this.charset.newEncoder();
        }
        this.encoder.reset();
        return this.encoder;
    }

    /**
     * Encodes size chars of charBuffer from off, into the array held by targetBuffer from
     * outputOffset, or into a new array set in targetBuffer when it holds none; returns the end of
     * the bytes written.
     */
    public abstract int encodeChars(char[] charBuffer, int off, int size, AtomicReference<byte[]> targetBuffer, int outputOffset);
}
