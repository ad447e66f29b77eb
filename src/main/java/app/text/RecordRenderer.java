package app.text;

/**
 * A renderer of records that holds resources until it is disposed.
 */
public interface RecordRenderer {
    void dispose();
}
