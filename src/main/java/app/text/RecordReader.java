package app.text;

/**
 * Reads binary records: little-endian values from a byte stream.
 */
public class RecordReader extends DataReader implements RecordInput {
    public RecordReader(ByteStream stream) {
        super(stream);
    }
}
