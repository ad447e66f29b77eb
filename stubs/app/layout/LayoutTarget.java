// Stand-in for the page layout engine's marking of a container as walked (TreeWalker): it marks nothing.
package app.layout;

public final class LayoutTarget {
    public static void setFlag(LayoutContainer container, int flag) {
    }
}
