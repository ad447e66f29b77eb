// Stand-in for the page layout engine (a layout engine none of its users shows): the layout tree of a paragraph's content, with the trees its markers lay out; it holds no result.
package app.layout;

public class LayoutTree {
    public MarkerSet2 markers = new MarkerSet2();

    public LayoutResult getContentResult() {
        return null;
    }

    public LayoutPart getResult() {
        return null;
    }
}
