package app.layout;

/**
 * The settings a document keeps for its whole text.
 */
public class DocumentOptions {
    /** How the text of the document is hyphenated. */
    public final HyphenationFlags flags = new HyphenationFlags();
}
