package app.layout;

/**
 * Handles one range [start, end) of a table read from a stream.
 */
public interface RangeHandler {
    void handle(util.StreamReader reader, int start, int end);
}
