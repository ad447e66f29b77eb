package app.layout;

/**
 * A special character node of a document tree (FlaggedNode.visitLineI).
 */
public class PageRef extends BlockContainer {
    /** The character's text and its run's formatting. */
    public String text;
    public ElementRun attributes;

    public PageRef() {
    }

    public PageRef(ContextSettings settings, char character, Emitter runProperties) {
        super(settings);
        this.text = String.valueOf(character);
        this.runProperties = runProperties;
    }

    /** A special character of the document that owner belongs to. */
    public PageRef(CompositeNode owner, char character, Emitter runProperties) {
        this(owner.getDocument(), character, runProperties);
    }

    @Override
    public int getNodeType() {
        return 26;
    }
}
