package app.text;

import java.io.File;

/**
 * File path helpers.
 */
public final class PathUtil {
    private PathUtil() {
    }

    /** The absolute, normalized form of path. */
    public static String normalize(String path) {
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }

    /** The part of path after its last directory separator ('/' or '\\'); the whole path when it has none. */
    public static String getFileName(String path) {
        int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(index + 1);
    }
}
