package app.text;

/**
 * Where a link leads: the outline label, the page and the link id.
 */
public class LinkTarget {
    public final String label;
    public final PageRef info;
    public final int id;

    public LinkTarget(String label, PageRef info, int id) {
        this.label = label;
        this.info = info;
        this.id = id;
    }
}
