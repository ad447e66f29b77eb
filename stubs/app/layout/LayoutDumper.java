// Stand-in for the page layout engine's dump of its pages (see PageLayoutContext): it writes nothing.
package app.layout;

public class LayoutDumper {
    public final PageLayoutContext context;
    public Object writer;

    public LayoutDumper(PageLayoutContext context) {
        this.context = context;
    }

    public void writePage(ContentNode page, int index) {
    }
}
