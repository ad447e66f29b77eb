package app.layout;

public final class ExportContext extends ComponentContext
{
    public ExportContext(final OdfComponent f) {
		super(f);
    }
	
    public String path;
    public String name;
	
    public TextListCache cache2;
    public OwnerStyle owner;
    public String source2;
    public int depth;

    public String target;

    /** Where the OpenDocument text is written, and what the run writer (TextRunWriter) reads of the export's state. */
    public OdfWriter writer;
    public boolean spanLocked;
    public boolean spanSuppressed;
    public boolean skipText;
    /** The node written last. */
    public Node2 lastNode;

    /** The options the document is saved with. */
    public OutputOptions saveOptions;

    /**
     * Creates the cache from the document root on the first call and returns the same one
     * afterward.
     */
    public final TextListCache getCache() {
        if (cache2 == null)
            cache2 = new TextListCache(getDocument().getRoot());
        return cache2;
    }
}
