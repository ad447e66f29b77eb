package app.text;

/** Abstract byte stream. */
public abstract class ByteStream implements OutputTarget {
    /** Sets the current position in the stream. */
    public abstract void seek(long offset);

    /**
     * Sets the position relative to an origin: 0 is the start of the stream, 1 the current
     * position and 2 the end.
     */
    public void seek(long offset, int origin) {
        switch (origin) {
            case 0:
                seek(offset);
                break;
            case 1:
                seek(position() + offset);
                break;
            case 2:
                seek(length() + offset);
                break;
            default:
                throw new IllegalArgumentException("Unknown seek origin: " + origin);
        }
    }

    /**
     * Returns an int rather than a byte, so callers narrow the result themselves.
     */
    public abstract int readByte();

    public abstract void writeByte(byte value);

    public abstract long skipBytes(long numBytes, int nullBits);

    public abstract boolean isReadable();

    public abstract boolean isAtEnd();

    public abstract void setLength(long length);

    /**
     * Takes the same buffer, offset and count arguments as readBytes.
     */
    public abstract void writeBytes(byte[] buffer, int offset, int count);

    public abstract long position();

    /** Frees the stream resources. */
    public abstract void close();

    public abstract long length();

    public abstract int readBytes(byte[] buffer, int offset, int count);

    /** Flushes the stream. */
    public abstract void flush();

    /** The same as writeBytes. */
    public void write(byte[] buffer, int offset, int count) {
        writeBytes(buffer, offset, count);
    }

    /** Writes the 8 bytes of value, low byte first. */
    public void writeLong(long value) {
        for (int i = 0; i < 8; i++) {
            writeByte((byte) (value >> (8 * i)));
        }
    }
}
