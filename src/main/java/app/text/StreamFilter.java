package app.text;

/**
 * A filter that the data of a PDF stream is encoded with, as the stream dictionary names it: the
 * /Filter name and the text of its /DecodeParms dictionary. A filter without parameters gives null
 * for them, and the stream that is not encoded gives null for both.
 */
public abstract class StreamFilter {
    public abstract String getFilterName();

    public String getDecodeParams() {
        return null;
    }
}
