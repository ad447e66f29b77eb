package app.text;

/**
 * A link of a document, known by its id; 0 means it has none.
 */
public class LinkData implements Cloneable {
    public int id;

    /**
     * A copy with the same id.
     */
    public LinkData copy() {
        try {
            return (LinkData) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
