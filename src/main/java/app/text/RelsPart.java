package app.text;

import app.layout.RelationshipStore;

/**
 * A part of a package being written: its name, content type, bytes and the relationships going
 * out from it.
 */
public class RelsPart extends PartBase {
    public final String name;
    public final String contentType;
    public final RelationshipStore relationships = new RelationshipStore();

    public RelsPart(String name, String contentType) {
        super(new ByteSink(0), true, false);
        this.name = name;
        this.contentType = contentType;
    }
}
