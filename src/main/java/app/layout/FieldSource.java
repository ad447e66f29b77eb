package app.layout;

/**
 * Where a field takes its result from: the data worked out for it and, when the result is made
 * of document content, the scope of that content (null when there is none).
 */
public interface FieldSource {
    FieldData getData();

    ElementScope getScope();

    // A field whose result a merge reads from its data (MailMergeRegion): only such a source is valid.
    default boolean isValid() {
        return false;
    }

    default FieldBegin getBegin() {
        return null;
    }

    default FieldStart getStart() {
        return null;
    }

    default FlagNode getFlags() {
        return null;
    }

    default String getFieldName() {
        return null;
    }

    /** Whether the source names a data field the merge must find. */
    default boolean isReference() {
        return false;
    }
}
