package app.text;

/**
 * Helpers for file paths.
 */
public final class PathUtil {
    private PathUtil() {
    }

    /** The part of path after its last directory separator ('/' or '\\'); the whole path when it has none. */
    public static String getFileName(String path) {
        int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(index + 1);
    }
}
