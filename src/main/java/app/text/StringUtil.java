package app.text;

/**
 * String tests.
 */
public final class StringUtil {
    /**
     * True when the text is neither null nor of length 0.
     */
    public static boolean isNotEmpty(String text) {
        return !SimilarityMatcher.isEmpty(text);
    }

    /** The words of the text, split at white space; empty for null or blank text. */
    public static String[] split(String text) {
        String value = text == null ? "" : text.trim();
        return value.isEmpty() ? new String[0] : value.split("\\s+");
    }

    /** The address of a link target: the part before its '#', the whole target when it has none. */
    public static String getAddress(String target) {
        int hash = target == null ? -1 : target.indexOf('#');
        return hash < 0 ? target : target.substring(0, hash);
    }

    /** The location within a link target: the part after its '#'; null when it has none. */
    public static String getSubAddress(String target) {
        int hash = target == null ? -1 : target.indexOf('#');
        return hash < 0 ? null : target.substring(hash + 1);
    }
}
