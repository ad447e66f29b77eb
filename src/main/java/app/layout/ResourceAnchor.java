package app.layout;

/**
 * The class the library's bundled resources are looked up beside (OleFormatRegistry opens its
 * icons through it).
 */
public final class ResourceAnchor {
    private ResourceAnchor() {
    }
}
