package app.layout;

/**
 * Reads a switch's picture text (Registry.buildResult): the caller drops the quotes that enclose it
 * and resolves backslash escapes, keeping the characters it hands to append.
 */
public final class PictureScanner {
    public final boolean stripEscapes;
    public final boolean keepEscapes;
    /** True after an odd number of backslashes: the next character is taken as it stands. */
    public boolean escaped;

    public PictureScanner(boolean stripEscapes, boolean keepEscapes) {
        this.stripEscapes = stripEscapes;
        this.keepEscapes = keepEscapes;
    }

    /** True for a quote that encloses the picture (its first or last character). */
    public boolean isPictureChar(char c, int index, int length) {
        return c == '"' && (index == 0 || index == length - 1);
    }

    /** Adds ch (the character at index) to builder, made on first use. */
    public RichStringBuilder append(RichStringBuilder builder, CasedChar ch, int index) {
        if (builder == null) {
            builder = new RichStringBuilder(6, null);
        }
        builder.points.add(ch);
        return builder;
    }
}
