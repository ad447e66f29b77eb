package app.layout;

/**
 * The layout of a section: its page settings, its first page, and whether its pages carry a header
 * and a footer.
 */
public class LayoutHolder {
    public DocumentSettings settings;
    public LayoutPage firstPage;
    public RenderSetupHandler flags;

    /** Whether the section's pages carry a header and a footer. */
    public RenderSetupHandler getFlags() {
        return this.flags;
    }
}
