package app.text;

/**
 * Tests and tidies the paths and URIs a document names its linked files by.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * True for a URI with a scheme (such as "http:" or "file:"), a rooted path ("/a", "\\server")
     * and a path with a drive letter ("C:\a").
     */
    public static boolean isAbsolute(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.startsWith("/") || path.startsWith("\\")) {
            return true;
        }
        int colon = path.indexOf(':');
        if (colon <= 0) {
            return false;
        }
        for (int i = 0; i < colon; i++) {
            char ch = path.charAt(i);
            if (!(Character.isLetterOrDigit(ch) || ch == '+' || ch == '-' || ch == '.')) {
                return false;
            }
        }
        return Character.isLetter(path.charAt(0));
    }

    /** The path with forward slashes, as a URI reference is written. */
    public static String normalize(String path) {
        return path.replace('\\', '/');
    }
}
