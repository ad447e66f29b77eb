// Stand-in for the page layout engine's fitting of a container's children to its width (TreeWalker): it fits nothing.
package app.layout;

public final class WidthFitter {
    public static void fit(LayoutContainer container, boolean inline) {
    }
}
