package app.text;

/**
 * The state of a layout scope as it was when the scope opened (HtmlTreeBuilder.createState): its
 * count, lookup table and tag count.
 */
public class SavedLayoutState extends LayoutState {
    public final int count;
    public final LookupTable table;
    public final int tagCount;

    public SavedLayoutState(int count, LookupTable table, int tagCount) {
        this.count = count;
        this.table = table;
        this.tagCount = tagCount;
    }
}
