package app.layout;

/** The marker style of a series as its renderer sizes it: its properties (1 the size) in the container of its line layout. */
public class SeriesMarkerStyle {
    public final Layout lineLayout = new Layout();

    public void setSize(int size) {
        ((PropertyContainer) lineLayout.container).set(1, size);
    }

    public static class Layout {
        public PropertySource container = new PropertyContainer();
    }
}
