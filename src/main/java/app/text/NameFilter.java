package app.text;

/**
 * Character and string tests used when reading names and encoded text.
 */
public final class NameFilter {
    private NameFilter() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isLetterOrDigit(char ch) {
        return Character.isLetterOrDigit(ch);
    }

    /** True for the quotes that delimit text: the straight double quote and the curly pair. */
    public static boolean isDelimiter(char ch) {
        return ch == '"' || ch == '\u201c' || ch == '\u201d';
    }


    /** True for 0-9, a-f and A-F. */
    public static boolean isHexDigit(char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F');
    }

    /** The value 0 to 15 of a hex digit, or -1 for any other char. */
    public static int hexValue(char ch) {
        return Character.digit(ch, 16);
    }

    /**
     * The form a part name is stored under in a package: forward slashes only and no leading
     * slash.
     */
    public static String normalize(String name) {
        String path = name.replace('\\', '/');
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    /**
     * The index of the first punctuation character of text (neither letter, digit nor white
     * space), or -1; KeywordField reads it as the separator of an entry's text.
     */
    public static int indexOfSeparator(String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (!Character.isLetterOrDigit(ch) && !Character.isWhitespace(ch)) {
                return i;
            }
        }
        return -1;
    }

    /** The digits the text starts with; empty when it starts with none. */
    public static String extractNumber(String text) {
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return text.substring(0, end);
    }

    /** True for text that reads as a number (Numbers.tryParse). */
    public static boolean isNumeric(String text) {
        return !Double.isNaN(Numbers.tryParse(text));
    }

    /** The text cut to at most max characters; null stays null. */
    public static String limit(String text, int max) {
        return text == null || text.length() <= max ? text : text.substring(0, max);
    }

    /** A switch value as a field takes it: cut to at most max characters (the authorities table's separators, 15). */
    public static String normalize(String text, int max) {
        return limit(text, max);
    }

    /** True for a string with at least one character. */
    public static boolean isNonEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** True when two font names are the same, case aside. */
    public static boolean namesMatch(String name, String other) {
        return name != null && other != null && name.equalsIgnoreCase(other);
    }

    /** True for a string with at least one character that is not white space. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** True for null, an empty string or one of white space only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The index of the first letter in text, or 0 when there is none (PathNode's letter range). */
    public static int firstLetterIndex(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetter(text.charAt(i))) {
                return i;
            }
        }
        return 0;
    }

    /** The index of the first character that is not white space, or -1 when there is none. */
    public static int firstNonSpace(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares the first length chars of two strings by char value: negative when first sorts
     * before second, positive when after, 0 when those chars are equal.
     */
    public static int compare(String first, String second, int length) {
        for (int i = 0; i < length; i++) {
            int diff = first.charAt(i) - second.charAt(i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Compares two whole strings by char value, as compare with a length does; where one is a
     * prefix of the other, the shorter sorts first.
     */
    public static int compare(String first, String second) {
        return first.compareTo(second);
    }

    /** True when both are null, or both hold the same text ignoring case. */
    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    /** Rejects a name that is null or empty with IllegalArgumentException. */
    public static void validate(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("A name must not be null or empty.");
        }
    }

    /** The two upper-case hex digits of b, as ASCII bytes: 0x4F gives "4F". */
    public static byte[] encode(byte b) {
        String digits = "0123456789ABCDEF";
        return new byte[] {(byte) digits.charAt((b >> 4) & 0xF), (byte) digits.charAt(b & 0xF)};
    }

    /** True for the ASCII digits 0-9 only. */
    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    // A word of letters only, at least one.
    public static boolean isWord(String text) {
        if (text == null || text.isEmpty())
            return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLetter(text.charAt(i)))
                return false;
        }
        return true;
    }

    /** True for a white-space character; -1 (the end of input) is not one. */
    public static boolean isSpace(int ch) {
        return ch >= 0 && Character.isWhitespace(ch);
    }

    /** True for a character that can start an identifier: an ASCII letter or '_'. */
    public static boolean isIdentStart(int ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || ch == '_';
    }

    /** True for a character that can go on an identifier: an ASCII letter, digit, '_' or '-'. */
    public static boolean isIdentPart(int ch) {
        return isIdentStart(ch) || (ch >= '0' && ch <= '9') || ch == '-';
    }

    /** True for a character that can start a value: an ASCII digit. */
    public static boolean isValueStart(int ch) {
        return ch >= '0' && ch <= '9';
    }

    /** True for a name of letters, digits and '_' only, at least one (a bookmark or variable name). */
    public static boolean isValidName(String name) {
        if (name == null || name.isEmpty())
            return false;
        for (int i = 0; i < name.length(); i++) {
            if (!Character.isLetterOrDigit(name.charAt(i)) && name.charAt(i) != '_')
                return false;
        }
        return true;
    }

    /** True for a character a name can start with: a letter. */
    public static boolean isNameStart(char ch) {
        return Character.isLetter(ch);
    }

    /** True when names holds name (ImageElement matches a field's prefix against the merge settings' lists). */
    public static boolean containsName(String name, String[] names) {
        return java.util.Arrays.asList(names).contains(name);
    }
}
