package app.layout;

/**
 * A custom XML part of a document: its id and data; a document's copy holds copies of them.
 */
public class XmlPart implements Cloneable {
    public String id;
    public byte[] data;

    /** A copy with its own data. */
    public XmlPart copy() {
        try {
            XmlPart copy = (XmlPart) clone();
            copy.data = data == null ? null : data.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
