package app.text;

/**
 * A schema as a document reports it.
 */
public interface SchemaInfo {
}
