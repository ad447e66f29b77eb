package app.layout;

/**
 * What an export keeps for the document component it writes.
 */
public abstract class ComponentContext {
    public final OdfComponent document;

    public ComponentContext(OdfComponent document) {
        this.document = document;
    }

    public final OdfComponent getDocument() {
        return this.document;
    }
}
