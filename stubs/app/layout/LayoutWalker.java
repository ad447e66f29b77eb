// Stand-in for the page layout engine's walk over a document (see PageLayoutContext): it yields nothing.
package app.layout;

public class LayoutWalker {
    public Object current;
    public int position;

    public LayoutWalker(StyleContext document, PageLayoutContext.Options options, Object metrics, Object cache) {
    }

    public boolean advance() {
        return false;
    }
}
