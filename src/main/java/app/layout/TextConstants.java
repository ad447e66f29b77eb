package app.layout;

/**
 * What follows a list label in an entry's text (TextSelectionSource): a tab for a level whose
 * suffix is a tab, else a space.
 */
public final class TextConstants {
    public static final String listSeparator = "\t";
    public static final String space = " ";
}
