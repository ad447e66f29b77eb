package app.layout;

/**
 * The layout of a section: its page settings, its first page, and whether its pages carry a header
 * and a footer.
 */
public class LayoutHolder extends LayoutSpan {
    public DocumentSettings settings;
    public LayoutPage firstPage;
    public RenderSetupHandler flags;
    /** The settings the section's content is laid out with (a DocumentSettings). */
    public Object content;

    /** The id of the layout: holders are told apart by identity (ProxyNode.hasFixedSize compares two). */
    public int getOwnerId() {
        return System.identityHashCode(this);
    }

    /** Whether the section's pages carry a header and a footer. */
    public RenderSetupHandler getFlags() {
        return this.flags;
    }

    /** The width the section's text is laid out in. */
    public int width;
}
