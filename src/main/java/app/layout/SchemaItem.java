package app.layout;

/**
 * A schema of a document, known by its uri and name.
 */
public abstract class SchemaItem {
    public final String uri;
    public final String name;

    public SchemaItem(String uri, String name) {
        this.uri = uri;
        this.name = name;
    }
}
