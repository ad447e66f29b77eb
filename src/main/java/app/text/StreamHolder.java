package app.text;

/**
 * Holds the byte stream a writer puts its output in.
 */
public class StreamHolder {
    public final ByteStream stream;

    public StreamHolder(ByteStream stream) {
        this.stream = stream;
    }
}
