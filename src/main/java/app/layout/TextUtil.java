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
}
