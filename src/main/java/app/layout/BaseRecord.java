package app.layout;

/**
 * A record read from a stream, with the properties it read.
 */
public abstract class BaseRecord {
    public final RecordProperties properties = new RecordProperties();
}
