package app.layout;

/**
 * The spans cached for a node (StoryNode.getSpanCache), from the given start: the row's cells.
 */
public class GlyphCache extends NodeCollection<Child> {
    public GlyphCache(CompositeNode owner, int start) {
        super(owner, 7);
    }
}
