package app.text;

/**
 * Tells where the files an export draws on are found.
 */
public interface ResourceResolver {
    /** The path of the font's file, or null when it was not read from a file. */
    String getPath(FontContext fontContext);
}
