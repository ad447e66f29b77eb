package app.layout;

/**
 * The values and marks that stand before (leading) and after (trailing) the number of a note.
 */
public interface NoteAccessor {
    AttributeValue getLeadingValue();

    void setLeadingValue(AttributeValue value);

    AttributeValue getTrailingValue();

    void setTrailingValue(AttributeValue value);

    CopyableNode getLeadingMark();

    void setLeadingMark(CopyableNode mark);

    CopyableNode getTrailingMark();

    void setTrailingMark(CopyableNode mark);

    /** Removes both marks; the values stay. */
    void clearMarks();
}
