// Stand-in for the page renderer of the page layout engine (see PageLayoutContext): it keeps nothing.
package app.layout;

import app.text.ShapeGroup;

public class PageRenderer extends DocumentSaver {
    public final int kind;
    public Page page = new Page();
    public Output output = new Output();

    public static class Page {
        private final Canvas canvas = new Canvas();

        public Canvas getCanvas() {
            return canvas;
        }
    }

    public static class Output {
        public Object group = new ShapeGroup();
    }

    public PageRenderer(int kind) {
        this.kind = kind;
    }

    public void append(Object item, int position) {
    }
}
