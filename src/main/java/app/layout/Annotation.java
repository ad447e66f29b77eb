package app.layout;

/**
 * A note attached to the text, such as a comment, numbered among the document's annotations.
 */
public interface Annotation {
    /** The annotation's number, or -1 when none has been assigned. */
    int getIndex();

    void assignIndex(int value);

    /** When the annotation was made. */
    DateValue getDate();

    void setDate(DateValue value);

    /** When the annotation was last changed. */
    DateValue getModified();

    void setModified(DateValue value);
}
