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
}
