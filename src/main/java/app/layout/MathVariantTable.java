/*
 * Holds a static table from variant names to (style, category) IntPairs, filled once when the
 * class loads, and a helper that collapses whitespace.
 */
package app.layout;

import app.text.ObjectUtils;
import java.util.HashMap;

public final class MathVariantTable {
    public static HashMap<String, IntPair> styles =
            new HashMap<>();

    /**
     * Collapses each run of spaces, tabs, carriage returns and line feeds into one space and drops
     * them at both ends, so "  a \t b\n" becomes "a b". A space is written only before a later
     * character once the builder is non-empty, and trailing whitespace only sets the flag.
     */
    public static String normalizeWhitespace(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean lastWasSpace = true;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            boolean isSpace = ch == ' ' || ch == '\t' || ch == '\r' ||
                    ch == '\n';
            if (!isSpace) {
                if (lastWasSpace && builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(ch);
            }
            lastWasSpace = isSpace;
        }
        return builder.toString();
    }

    public static void registerStyle(String name, int style, int category) {
        // Entries go in through ObjectUtils.putUnique.
        ObjectUtils.putUnique(styles, name,
                new IntPair(style, category));
    }

    static {
        registerStyle("normal", 0, 0);
        registerStyle("bold", 1, 0);
        registerStyle("italic", 2, 0);
        registerStyle("bold-italic", 3, 0);
        registerStyle("script", 2, 1);
        registerStyle("bold-script", 1, 1);
        registerStyle("fraktur", 2, 2);
        registerStyle("bold-fraktur", 1, 2);
        registerStyle("sans-serif", 0, 4);
        registerStyle("bold-sans-serif", 1, 4);
        registerStyle("sans-serif-italic", 2, 4);
        registerStyle("sans-serif-bold-italic", 3, 4);
        registerStyle("double-struck", 2, 3);
        registerStyle("monospace", 2, 5);
    }
}
