// Stand-in for the page layout engine's adjusting of a span that starts a container (TreeWalker): it adjusts nothing.
package app.layout;

public final class BoxUtil {
    public static int adjustMode;

    public static void adjust(NodeSpan span) {
    }
}
