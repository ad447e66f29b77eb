package app.layout;

/**
 * Escaping of names written into CSS text.
 */
public final class ScriptCodes {
    private ScriptCodes() {
    }

    /**
     * Tells owner of a problem with the given code, kind and text. The problem has no place in the
     * input, so its position is -1. A null owner is told nothing.
     */
    public static void report(Owner owner, int code, int kind, String message) {
        if (owner != null) {
            owner.addProblem(new Problem(code, -1, kind, message));
        }
    }

    /**
     * As report, with the message made from format and args as SimilarityMatcher.format makes it.
     */
    public static void warn(Owner owner, int code, int kind, String format, Object... args) {
        report(owner, code, kind, app.text.SimilarityMatcher.format(format, args));
    }

    /**
     * The name as a CSS identifier: NUL becomes U+FFFD; control chars, and a digit at the start
     * (or after a leading '-'), become a hex escape followed by a space; a lone "-" becomes "\-";
     * letters, digits, '-', '_' and chars from U+0080 up stay as they are; any other char is
     * preceded by a backslash. Null gives null.
     */
    public static String escapeIdentifier(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(name.length() + 8);
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            if (c == 0) {
                builder.append('\uFFFD');
            } else if ((c >= 0x1 && c <= 0x1F) || c == 0x7F
                    || (i == 0 && c >= '0' && c <= '9')
                    || (i == 1 && c >= '0' && c <= '9' && name.charAt(0) == '-')) {
                builder.append('\\').append(Integer.toHexString(c)).append(' ');
            } else if (i == 0 && c == '-' && length == 1) {
                builder.append("\\-");
            } else if (c >= 0x80 || c == '-' || c == '_' || (c >= '0' && c <= '9')
                    || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                builder.append(c);
            } else {
                builder.append('\\').append(c);
            }
        }
        return builder.toString();
    }

    /**
     * The text of a CSS string written between the given quotes: the quote char and backslashes
     * get a backslash before them, NUL becomes U+FFFD and other control chars a hex escape
     * followed by a space. Null gives null.
     */
    public static String escapeQuotes(String text, char quote) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == 0) {
                builder.append('\uFFFD');
            } else if ((c >= 0x1 && c <= 0x1F) || c == 0x7F) {
                builder.append('\\').append(Integer.toHexString(c)).append(' ');
            } else if (c == quote || c == '\\') {
                builder.append('\\').append(c);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /** A fill style of one colour (a fill as a renderer without its brushes draws it). */
    public static FillStyle styleFor(app.text.ColorValue color) {
        FillStyle style = new FillStyle();
        style.color = color;
        return style;
    }
}
