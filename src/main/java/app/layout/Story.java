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

    /** The layout the story was laid out in (its section's, which NoteNumberNode reads); none until the layout engine lays it out. */
    public LayoutSpan layoutSpan;

    public LayoutSpan getLayoutSpan() {
        return layoutSpan;
    }

    /** Lays the story out again; without a layout engine here there is nothing to do. */
    public void updateLayout() {
    }
}
