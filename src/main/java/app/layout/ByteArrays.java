package app.layout;

import app.text.Bounds;

/**
 * Input that may carry the source of the document's lists.
 */
public class ByteArrays {
    public ListSource source;
    // The area being filled, when the input is drawn into one.
    public Bounds bounds;

    // Null when the input has no source.
    public ListSource getSource() {
        return source;
    }
}
