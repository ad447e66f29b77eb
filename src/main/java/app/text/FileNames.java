package app.text;

/**
 * Checks on file names.
 */
public final class FileNames {
    private static final String INVALID_CHARS = "\\/:*?\"<>|";

    private FileNames() {
    }

    /** True for a bare file name: not empty, with no path separator, reserved or control character. */
    public static boolean isValid(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < ' ' || INVALID_CHARS.indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }
}
