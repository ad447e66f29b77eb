package app.text;

import java.util.HashMap;

/**
 * A font as the layout code sees it: its name, its style bits (1 bold, 2 italic) and its
 * character map from code points to glyph ids.
 */
public class FontContext implements Cloneable {
    private static int subsetCount;

    public String name;
    public int style;
    public RenderHint cmap;
    // The design units per em that glyph widths are measured in.
    public double scale;
    // The glyphs of the font by character, each with its width.
    public GlyphMap glyphs;
    // The names a font table gives; both start as the font's name.
    public String familyName;
    public String fullName;
    // Sizes in the design units of scale.
    public int defaultAdvance;
    public int capHeight;
    public Metrics metrics = new Metrics(0, 0);
    // Glyph outlines by glyph id, in design units with y up, for the glyphs read.
    public HashMap<Integer, ShapeFragment> glyphOutlines = new HashMap<>();
    // The font file this font was read from and its bytes (a TrueType or OpenType file); null
    // for a font not read from a file.
    public String path;
    public byte[] fontData;
    // Set for a font of symbols, whose characters are not shaped by rules.
    public boolean symbolFont;
    // The glyphs of the font in table order; null for a font whose table was not read.
    public GlyphTable glyphTable;
    // The code point ranges of the font, with the one in use.
    public RangeTable entries = new RangeTable();
    // Set for a font written as a composite font, and for a font the system has.
    public boolean isCidFont;
    public boolean isSystemFont;
    // What a TrueType or OpenType file told of the font when it was read: where it came from and
    // which font of a collection it is.
    public StreamSource source;
    public boolean isCollection;
    public int collectionIndex;
    // Set for CFF outlines; a CID-keyed CFF font maps CIDs to glyph ids.
    public boolean isCff;
    public Registry cidToGlyphMap;
    // The head table's bounding box of all glyphs (its units per em go to scale).
    public int xMin;
    public int yMin;
    public int xMax;
    public int yMax;
    // The name shown for the font: the preferred (typographic) name, else the full name.
    public String displayName;
    // Ascent, descent and line spacing by the OS/2 typographic values, by the Windows values,
    // and the pair the lines are laid out with.
    public BoundingBox typoBox;
    public BoundingBox winBox;
    public BoundingBox lineBox;
    public boolean useTypoMetrics;
    // Degrees counter-clockwise from vertical, from the hhea caret slope.
    public float italicAngle;
    public int subscriptYOffset;
    public int superscriptYOffset;
    // Style bits: 1 bold, 2 italic, 4 underline.
    public int flags;
    public int averageWidth;
    // Symbol character set; Symbol, Wingdings or Webdings encodings.
    public boolean isSymbol;
    public boolean isSymbolic;
    public boolean isWingdings;
    public boolean isWebdings;
    public UnicodeRanges unicodeRange;
    // A font of Chinese, Japanese or Korean code pages, and one whose ideographic full stop is
    // narrower than an em.
    public boolean isCjk;
    public boolean narrowFullStop;
    // A font on the list of known names.
    public boolean isListed;
    // Embedding allows preview and print only.
    public boolean previewOnly;
    public int underlinePosition;
    public int underlineThickness;

    /** A font being read from a file; the reader fills in the rest. */
    public FontContext() {
    }

    public FontContext(String name, int style, RenderHint cmap) {
        this.name = name;
        this.style = style;
        this.cmap = cmap;
        this.familyName = name;
        this.fullName = name;
    }

    /**
     * Makes a font program drawing on a copy of this font. A subset copy is named with a six-letter
     * tag and a plus sign before the font name, as subset fonts are named in a document, so every
     * subset gets a name of its own.
     */
    public FontProgram newFont(boolean embedded, boolean subset, boolean vertical) {
        String programName = this.name;
        if (subset) {
            programName = nextSubsetTag() + "+" + this.name;
        }
        FontContext copy;
        try {
            copy = (FontContext) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.name = programName;
        copy.glyphOutlines = new HashMap<>(this.glyphOutlines);
        return new FontProgram(copy, embedded, vertical);
    }

    /** Tags run AAAAAA, AAAAAB, ... one per subset made. */
    private static synchronized String nextSubsetTag() {
        int number = subsetCount++;
        char[] tag = new char[6];
        for (int i = tag.length - 1; i >= 0; i--) {
            tag[i] = (char) ('A' + number % 26);
            number /= 26;
        }
        return new String(tag);
    }

    /** A shaper turning text into this font's glyphs. */
    public TextShaper createShaper(boolean kerning, boolean ligatures, boolean vertical) {
        return new TextShaper(this, kerning, ligatures, vertical);
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getPath() {
        return this.path;
    }
}
