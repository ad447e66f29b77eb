package app.layout;

/**
 * Told of a field whose code failed to parse, with the field's result part.
 */
public interface FailureHandler {
    void handle(ElementScope result);
}
