package app.text;

/**
 * The objects a metafile defines, by id: regions, images, paths, pens, brushes and fonts, for the
 * layout they were read into.
 */
public final class ObjectTables {
    public final LayoutState layout;
    public final ObjectTable regions = new ObjectTable();
    public final ObjectTable images = new ObjectTable();
    public final ObjectTable paths = new ObjectTable();
    public final ObjectTable pens = new ObjectTable();
    public final ObjectTable brushes = new ObjectTable();
    public final ObjectTable fonts = new ObjectTable();

    public ObjectTables(LayoutState layout) {
        this.layout = layout;
    }
}
