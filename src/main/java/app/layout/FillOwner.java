package app.layout;

/**
 * Something whose text carries a fill of its own: the fill can be replaced, shown or hidden, and
 * the picture bytes it paints with read.
 */
public interface FillOwner {
    /** The picture bytes the fill paints with; null when there are none. */
    byte[] getData();

    /** Shows or hides the fill, making one first when there is none. */
    void setFillVisible(boolean visible);

    /** Replaces the fill; the new fill takes this object as its owner. */
    void setFill(FillBase fill);
}
