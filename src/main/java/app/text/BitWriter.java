package app.text;

/**
 * Writes values of any bit width into a stream, most significant bit first. Whole bytes go out as
 * they fill; flush pads the last byte with zero bits.
 */
public class BitWriter {
    private final ByteStream stream;
    private int current;
    private int used;

    /** The writer never closes the stream, so leaveOpen is kept for the callers' sake. */
    public BitWriter(ByteStream stream, boolean leaveOpen) {
        this.stream = stream;
    }

    /** The low count bits of value, highest first. */
    public void writeBits(int value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            this.current = (this.current << 1) | ((value >>> i) & 1);
            this.used++;
            if (this.used == 8) {
                this.stream.writeByte((byte) this.current);
                this.current = 0;
                this.used = 0;
            }
        }
    }

    /** One bit: 1 for true. */
    public void writeBit(boolean bit) {
        writeBits(bit ? 1 : 0, 1);
    }

    public void flush() {
        if (this.used > 0) {
            this.stream.writeByte((byte) (this.current << (8 - this.used)));
            this.current = 0;
            this.used = 0;
        }
        this.stream.flush();
    }
}
