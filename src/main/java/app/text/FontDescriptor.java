package app.text;

import java.util.ArrayList;

/**
 * What a font file tells of one of its fonts without loading it: where it is, its names, its
 * style bits (1 bold, 2 italic, 4 underline), whether it sits in a collection and has CFF
 * outlines, an id of the font source, and its classification.
 */
public class FontDescriptor {
    public final StreamSource source;
    public final String fullName;
    public final String name;
    public final ArrayList<String> names;
    public final ArrayList<String> familyKeys;
    public final int flags;
    public final boolean inCollection;
    public final boolean isCff;
    public final int uid;
    public final String familyName;
    public final Panose panose;
    public final UnicodeRanges unicodeRange;
    public final CodePageRange codePageRange;

    public FontDescriptor(StreamSource source, String fullName, String name, ArrayList<String> names,
            ArrayList<String> familyKeys, int flags, boolean inCollection, boolean isCff, int uid,
            String familyName, Panose panose, UnicodeRanges unicodeRange, CodePageRange codePageRange) {
        this.source = source;
        this.fullName = fullName;
        this.name = name;
        this.names = names;
        this.familyKeys = familyKeys;
        this.flags = flags;
        this.inCollection = inCollection;
        this.isCff = isCff;
        this.uid = uid;
        this.familyName = familyName;
        this.panose = panose;
        this.unicodeRange = unicodeRange;
        this.codePageRange = codePageRange;
    }
}
