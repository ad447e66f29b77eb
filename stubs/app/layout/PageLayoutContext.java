// Stand-in for the page layout engine (a layout engine none of its users shows): it lays out no pages.
package app.layout;

public class PageLayoutContext extends EventTarget {
    public Host host = new Host();
    public Object primaryNotes;
    public Object secondaryNotes;

    public static class Host {
        public Options layoutOptions = new Options();
    }

    public static class Options {
        public boolean enabled;

        /** Whether the layout is the simple one; nothing here sets it. */
        public boolean isSimpleLayout() {
            return false;
        }

        public OutputOptions toFormatSpec() {
            return null;
        }
    }

    public static class Builder {
        public ContentNode firstPage;

        public int getCount(int kind) {
            return 0;
        }
    }

    @Override
    public LayoutDocument getDocument() {
        return null;
    }

    @Override
    public void handleChange(CallEvent args) {
    }

    public Object getMetrics() {
        return null;
    }

    public Object getCache() {
        return null;
    }

    public PageRenderer getRenderer() {
        return new PageRenderer(0);
    }

    public void addSeparators(StyleContext document, PageRenderer renderer, int kind, int story, char mark) {
    }

    public void finishLayout() {
    }

    public Builder getBuilder() {
        return new Builder();
    }

    /** The laid-out box of the shape; none, as no page is laid out. */
    public LayoutShape findShape(Shape shape) {
        return null;
    }
}
