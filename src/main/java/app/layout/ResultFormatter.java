package app.layout;

/**
 * Formats the result of a field: builds the callback that is told of the changes made to the
 * result's nodes (null when the field needs none).
 */
public interface ResultFormatter {
    Callback build();
}
