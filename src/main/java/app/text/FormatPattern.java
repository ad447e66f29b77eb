package app.text;

/**
 * A format pattern string with the kind of value it formats and the options it is read with.
 */
public final class FormatPattern {
    public final String pattern;
    public final int kind;
    public final int options;

    public FormatPattern(String pattern, int kind, int options) {
        this.pattern = pattern;
        this.kind = kind;
        this.options = options;
    }
}
