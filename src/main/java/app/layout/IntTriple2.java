package app.layout;

/**
 * A theme colour as an RTF colour table gives it: the theme colour index with its tint and shade.
 */
public final class IntTriple2 {
    public final int index;
    public final int tint;
    public final int shade;

    public IntTriple2(int index, int tint, int shade) {
        this.index = index;
        this.tint = tint;
        this.shade = shade;
    }
}
