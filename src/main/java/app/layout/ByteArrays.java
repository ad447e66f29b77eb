package app.layout;

/**
 * Input that may carry the source of the document's lists.
 */
public class ByteArrays {
    public ListSource source;

    // Null when the input has no source.
    public ListSource getSource() {
        return source;
    }
}
