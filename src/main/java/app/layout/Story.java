package app.layout;

/**
 * A story of a document: a run of block content such as the main text, a header or a footer.
 * Each kind of story reports its own node type.
 */
public abstract class Story extends CompositeNode {
    /** The kind of story: 1 the main text (DocumentBuilder allows breaks only there). */
    public int storyType;

    public Story(ContextSettings settings) {
        super(settings);
    }
}
