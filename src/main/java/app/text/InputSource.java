package app.text;

/**
 * Where a parser reads from: the stream and the offset its data starts at.
 */
public class InputSource {
    public final ByteStream stream;
    public final long offset;

    public InputSource(ByteStream stream, long offset) {
        this.stream = stream;
        this.offset = offset;
    }
}
