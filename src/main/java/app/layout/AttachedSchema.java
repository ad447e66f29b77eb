package app.layout;

import app.text.SchemaInfo;

/**
 * A schema attached to a document under its uri.
 */
public class AttachedSchema extends SchemaItem implements SchemaInfo {
    public AttachedSchema(String uri, String name) {
        super(uri, name);
    }
}
