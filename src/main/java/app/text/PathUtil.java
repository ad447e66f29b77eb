package app.text;

import java.io.File;

/**
 * File path helpers.
 */
public final class PathUtil {
    private PathUtil() {
    }

    /** The directory separator of the platform (CellUtils joins an included file's folder and name with it). */
    public static final char separator = File.separatorChar;

    /** path under folder; path itself when folder is null (File's joining). */
    public static String combine(String folder, String path) {
        return new File(folder, path).getPath();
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
