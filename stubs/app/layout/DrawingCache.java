// Stand-in for the text layout engine's cache of drawing data (an engine none of its users shows): it caches nothing, so there is nothing to invalidate.
package app.layout;

public final class DrawingCache {
    private DrawingCache() {
    }

    public static void invalidate(DrawingInfo info) {
    }
}
