package app.layout;

// Base class for digests that process their input in 4-byte words.
//
// Structure:
//   buffer     - pending partial word (4 bytes)
//   bufferPos  - number of bytes currently accumulated
//   length     - total number of bytes written
public abstract class ByteBlockDigest implements hash.ByteDigest {
    public long length;
    /**
     * The word size is fixed at 4, and update relies on it through the literals 4 and ~3.
     */
    public Object buffer = new byte[4];
    public int bufferPos;

    public ByteBlockDigest() {
        bufferPos = 0;
    }

    // Constructor: copies state from source.
    public ByteBlockDigest(ByteBlockDigest source) {
        copyFrom(source);
    }

    // Writes one byte into the pending buffer, processing the word when the buffer fills.
    @Override
    public void writeByte(byte omb) {
        byte[] buf = (byte[]) buffer;
        buf[bufferPos++] = omb;
        if (bufferPos == buf.length) {
            // The full word is processed before the position resets, so the next byte starts a new
            // word.
            compressBlock((byte[]) buffer, 0);
            bufferPos = 0;
        }
        length += 1;
    }

    // Copies all state fields (buffer, bufferPos, length) from another instance.
    public void copyFrom(ByteBlockDigest other) {
        System.arraycopy((byte[]) other.buffer, 0, (byte[]) buffer, 0, ((byte[]) other.buffer).length);
        bufferPos = other.bufferPos;
        length = other.length;
    }

    // Appends the 0x80 terminator byte and zero bytes up to a word boundary,
    // writes the length in bits, then calls processBlock().
    public void padAndFinish() {
        // The bit length is taken before padding because writeByte also increases length. Example:
        // 5 bytes gives 40 bits, and padding writes 0x80 plus 2 zeros; after 4 bytes, 0x80 plus 3
        // zeros.
        long lenBits = length << 3;
        int first = 0x80;
        while (true) {
            writeByte((byte) first);
            if (bufferPos == 0) {
                break;
            }
            first = 0;
        }
        writeLength(lenBits);
        processBlock();
    }

    // Processes one 4-byte word starting at the given offset.
    public abstract void compressBlock(byte[] data, int i);

    // Clears the byte count and the pending buffer.
    @Override
    public void reset() {
        length = 0;
        bufferPos = 0;
        for (int i = 0; i < ((byte[]) buffer).length; i++) {
            ((byte[]) buffer)[i] = 0;
        }
    }

    // Feeds len bytes from input, starting at offset; a negative len counts as 0.
    // First completes a pending word, then processes whole words directly from the input
    // and keeps the remaining bytes in the buffer.
    @Override
    public void update(byte[] input, int offset, int len) {
        int lenMinuend = Math.max(0, len);
        int i = 0;
        // Fills the pending word first. If the input ends before the word is full, its bytes
        // simply stay buffered.
        if (bufferPos != 0) {
            while (i < lenMinuend) {
                byte[] buf = (byte[]) buffer;
                buf[bufferPos++] = input[i++ + offset];
                if (bufferPos == 4) {
                    compressBlock((byte[]) buffer, 0);
                    bufferPos = 0;
                    break;
                }
            }
        }
        // Process whole words directly from the input
        int blockEnd = (lenMinuend - i & ~3) + i;
        while (i < blockEnd) {
            compressBlock(input, offset + i);
            i += 4;
        }
        // Accumulate remaining bytes into the pending buffer
        while (i < lenMinuend) {
            ((byte[]) buffer)[bufferPos++] = input[i++ + offset];
        }
        // length is updated once for the whole call, not per byte.
        length += (long) lenMinuend;
    }

    // Processes the final padded block.
    public abstract void processBlock();

    // Writes the message length in bits.
    public abstract void writeLength(long bits);
}
