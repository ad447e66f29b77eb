// Stand-in: a listener of the copy pipeline that limits the tabs of a TOC entry (TocField).
package app.layout;

public class TabLimit {
    public TabLimit(int first, int second) {
    }
}
