package app.layout;

/**
 * The spans cached for a node (StoryNode.getSpanCache), from the given start.
 */
public class GlyphCache {
    public final CompositeNode owner;
    public final int start;

    public GlyphCache(CompositeNode owner, int start) {
        this.owner = owner;
        this.start = start;
    }
}
