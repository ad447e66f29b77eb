package app.text;

/** Bytes read from an array: the data and the position reached. */
public class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }
}
