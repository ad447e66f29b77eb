package app.layout;

/**
 * A set of formatting attributes that TextRunMerger copies from one node onto another (a run's,
 * a paragraph's, a row's, a cell's or a table's).
 */
public interface RunElement {
    /** A copy with values of its own. */
    Object duplicate();

    void removeAttribute(int key);

    /** Brings the set into its plain form after attributes were taken out. */
    void normalize();
}
