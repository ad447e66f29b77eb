package app.layout;

/**
 * The characters an OpenDocument text run is split at (TextRunWriter.pattern): tab, line break
 * (0xB) and space, each written as its own element, in the order writeText tests them.
 */
public final class Delimiters {
    public static final String primary = "\t";
    public static final String secondary = "\u000b";
    public static final String tertiary = " ";
}
