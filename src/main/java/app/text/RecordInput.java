package app.text;

/**
 * Where the body of a binary record is read from.
 */
public interface RecordInput {
    byte[] readBytes(int count);

    int readInt();

    short readShort();
}
