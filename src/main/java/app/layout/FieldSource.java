package app.layout;

/**
 * Where a field takes its result from: the data worked out for it and, when the result is made
 * of document content, the scope of that content (null when there is none).
 */
public interface FieldSource {
    FieldData getData();

    ElementScope getScope();
}
