package app.text;

/**
 * A font that can stand for a requested one: its name and what it covers.
 */
public class FontCandidate {
    public String name;
    public Panose panose;
    public CodePageRange codePages;
    public UnicodeRanges unicodeRanges;
}
