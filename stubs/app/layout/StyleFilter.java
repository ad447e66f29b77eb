// Stand-in: the style ids the copy pipeline leaves out of a TOC entry (TocField).
package app.layout;

public class StyleFilter {
    public final int[] styleIds;

    public StyleFilter(int[] styleIds) {
        this.styleIds = styleIds;
    }
}
