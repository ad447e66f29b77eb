package app.text;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Encoder that writes the encoder's replacement bytes for unmappable characters.
 */
public class ReplacementEncoder extends BaseEncoder {

     public boolean replaceOnError= false;

    /**
     * Create an ReplacementEncoder for the given character set
     * @param appConfig the context
     * @param charSetCode the character set
     */
    public ReplacementEncoder(SvgContext appConfig, Charset charSetCode) {
        super(appConfig, charSetCode);
    }

    /**
     * Create an ReplacementEncoder with the given flag
     * @param appConfig the context
     * @param replace value of the flag
     */
    public ReplacementEncoder(SvgContext appConfig, boolean replace) {
        super(appConfig);
        this.replaceOnError = replace;
    }

    /**
     * Make a new charset decoder that replaces malformed input with U+FFFD.
     * @return the decoder
     */
    @Override
    public final CharsetDecoder createDecoder() {
        CharsetDecoder injectedDecoder = super.createDecoder();
        injectedDecoder.replaceWith("\ufffd");
        return injectedDecoder;
    }

    /**
     * Encodes the chars into the referenced array at the given offset, or into a new array
     * stored in the reference when it is empty.
     * @param charBuffer char array
     * @param off offset
     * @param size number of chars
     * @param targetBuffer target byte array
     * @param outputOffset offset in the target byte array
     * @return limit of the encoded bytes
     */
    @Override
    public int encodeChars(
            char[] charBuffer,
            int off,
            int size,
            AtomicReference<byte[]> targetBuffer,
            int outputOffset) {
       CharsetEncoder statementCharSet = getEncoder();
       CharBuffer cb= CharBuffer.wrap(charBuffer, off, size);
             ByteBuffer bb;
       float average= cb.remaining();
       // This is the initial capacity estimate; 10 chars at 1.5 average bytes per char gives 15.
       int bufferLength = (int) (statementCharSet.averageBytesPerChar() * average);

       if (targetBuffer.get() != null) {
           bb = ByteBuffer.wrap(targetBuffer.get(), outputOffset, targetBuffer.get().length - outputOffset);
       } else {
           bb= ByteBuffer.allocate(bufferLength);
       }

       while (cb.hasRemaining()) {
           CoderResult result= statementCharSet.encode(cb, bb, false);
           // Underflow means the encoder has taken all it can from the input, which ends the loop.
           if (result.isUnderflow()) break;
           if (result.isOverflow() && cb.hasRemaining()) {
               // Capacity grows to 2n + 1 (15, 31, 63, ...), and the +1 keeps a zero estimate
               // growing. The flip and put carry over the bytes already written.
               bufferLength = 2 * Math.max(bufferLength, bb.capacity()) + 1;
               ByteBuffer newBB = ByteBuffer.allocate(bufferLength);
               ((Buffer) bb).flip();
               newBB.put(bb);
               bb= newBB;
           } else if (result.isUnmappable()) {
               // Each unmappable char is skipped and the encoder's replacement bytes are written
               // in its place.
               for (int i = 0; i < result.length(); i++) {
                   cb.get();
                   bb.put(statementCharSet.replacement());
               }
           }
       }
       ((Buffer) bb).flip();

       // The reference is set when the caller passed no array or when the supplied array
       // had to be replaced by a larger one.
       if (targetBuffer.get() == null || bb.array() != targetBuffer.get()) {
           byte[] b = Platform.toByteArray(bb);
           targetBuffer.set(b);
       }

       return bb.limit();
   }
}
