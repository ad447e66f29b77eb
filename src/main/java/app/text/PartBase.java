package app.text;

/**
 * A part whose content is held in a byte stream.
 */
public class PartBase {
    public ByteStream stream;
    public boolean ownsStream;
    public boolean readOnly;

    public PartBase(ByteStream stream, boolean ownsStream, boolean readOnly) {
        this.stream = stream;
        this.ownsStream = ownsStream;
        this.readOnly = readOnly;
    }
}
