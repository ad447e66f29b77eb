package app.layout;

/**
 * The hyphenation settings of a document.
 */
public class HyphenationFlags {
    /** True when the text is hyphenated automatically. */
    public boolean enabled;
}
