package app.layout;

/**
 * A story of a header or a footer (TextProps.matchesStory keeps a header or footer to its own
 * paragraphs).
 */
public abstract class HeaderFooterStory extends Story {
    public HeaderFooterStory(ContextSettings settings) {
        super(settings);
    }
}
