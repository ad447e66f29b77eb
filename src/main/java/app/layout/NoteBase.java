package app.layout;

/**
 * A note of the document, such as a footnote, with the formatting its reference carries.
 */
public abstract class NoteBase extends CompositeNode {
    public Emitter attributes;

    protected NoteBase(ContextSettings settings, Emitter attributes) {
        super(settings);
        this.attributes = attributes;
    }
}
