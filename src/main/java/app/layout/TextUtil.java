package app.layout;

/**
 * Text helpers for names.
 */
public final class TextUtil {
    private TextUtil() {
    }


    /**
     * Joins conjoining Hangul jamo into precomposed syllables: a leading consonant and a vowel,
     * with an optional trailing consonant, become one syllable (U+1100 U+1161 gives U+AC00). Other
     * characters are kept as they are; null gives null.
     */
    public static String normalizeHangul(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int lead = c - 0x1100;
            int vowel = i + 1 < text.length() ? text.charAt(i + 1) - 0x1161 : -1;
            if (lead >= 0 && lead < 19 && vowel >= 0 && vowel < 21) {
                int syllable = 0xAC00 + (lead * 21 + vowel) * 28;
                i += 2;
                if (i < text.length()) {
                    int trail = text.charAt(i) - 0x11A7;
                    if (trail > 0 && trail < 28) {
                        syllable += trail;
                        i++;
                    }
                }
                builder.append((char) syllable);
            } else {
                builder.append(c);
                i++;
            }
        }
        return builder.toString();
    }

    /** A number format code as the formatters take it: null or blank gives "General". */
    public static String normalize(String format) {
        if (format == null || format.trim().isEmpty()) {
            return "General";
        }
        return format;
    }

    /** True for the General format, in any case. */
    public static boolean isGeneralFormat(String formatCode) {
        return "General".equalsIgnoreCase(formatCode.trim());
    }

    /**
     * True when the format code shows a date or a time: a y, m, d, h or s (in any case) outside
     * quoted text, escaped chars and brackets, in a code that is not General. Only the first
     * section is looked at.
     */
    public static boolean isDateCode(String formatCode) {
        if (isGeneralFormat(formatCode)) {
            return false;
        }
        for (int i = 0; i < formatCode.length(); i++) {
            char c = formatCode.charAt(i);
            if (c == ';') {
                return false;
            } else if (c == '"') {
                int end = formatCode.indexOf('"', i + 1);
                i = end < 0 ? formatCode.length() : end;
            } else if (c == '[') {
                int end = formatCode.indexOf(']', i + 1);
                String inner = end < 0 ? "" : formatCode.substring(i + 1, end).toLowerCase(java.util.Locale.ROOT);
                // [h], [mm] and [ss] are elapsed time; other brackets hold colours and conditions.
                if (!inner.isEmpty() && inner.replace("h", "").replace("m", "").replace("s", "").isEmpty()) {
                    return true;
                }
                i = end < 0 ? formatCode.length() : end;
            } else if (c == '\\' || c == '_' || c == '*') {
                i++;
            } else if ("yYmMdDhHsS".indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
