/*
 * Parses a font's OS/2 metrics table from a FontReader into public fields, in file order, and
 * toBytes writes the same fields back. Both directions test the version, read as unsigned.
 * Code-page ranges come from version 1 on, x-height through maxContext from version 2 on, and
 * optical point sizes from version 5. Fields that a lower version lacks keep their defaults.
 * toBytes writes fields in the same order and under the same version tests as the constructor
 * reads them. The query methods work only on parsed fields: symbol-font detection compares the
 * PANOSE bytes, and style flags are taken from fsSelection.
 */
package app.text;

/**
 * The 'OS/2' table of a TrueType or OpenType font, versions 0 to 5.
 */
public class Os2Table {
    public short version;
    public short averageCharWidth;
    public short weightClass;
    public short widthClass;
    // Embedding licensing bits.
    public short fsType;
    public short subscriptXSize;
    public short subscriptYSize;
    public short subscriptXOffset;
    public short subscriptYOffset;
    public short superscriptXSize;
    public short superscriptYSize;
    public short superscriptXOffset;
    public short superscriptYOffset;
    public short strikeoutSize;
    public short strikeoutPosition;
    public short familyClass;
    public Panose panose;
    public UnicodeRanges unicodeRange = new UnicodeRanges();
    public byte[] vendorId;
    // Bit 0 italic, bit 1 underscore, bit 5 bold, bit 6 regular, bit 7 use typographic metrics.
    public short fsSelection;
    public short firstCharIndex;
    public short lastCharIndex;
    public short typoAscender;
    public short typoDescender;
    public short typoLineGap;
    /**
     * The constructor reads these two with readUInt16 into ints rather than shorts, unlike the
     * signed fields around them.
     */
    public int winAscent;
    public int winDescent;
    /**
     * Starts as two zero words, which a version 0 table keeps because it has no code-page fields
     * to read.
     */
    public CodePageRange codePageRange = new CodePageRange(0, 0);
    public short xHeight;
    public short capHeight;
    public short defaultChar;
    public short breakChar;
    public short maxContext;
    public short lowerOpticalPointSize;
    public short upperOpticalPointSize;

    /** Reads the table at the reader's position. */
    public Os2Table(FontReader reader) {
        this.version = reader.readShort();
        this.averageCharWidth = reader.readShort();
        this.weightClass = reader.readShort();
        this.widthClass = reader.readShort();
        this.fsType = reader.readShort();
        this.subscriptXSize = reader.readShort();
        this.subscriptYSize = reader.readShort();
        this.subscriptXOffset = reader.readShort();
        this.subscriptYOffset = reader.readShort();
        this.superscriptXSize = reader.readShort();
        this.superscriptYSize = reader.readShort();
        this.superscriptXOffset = reader.readShort();
        this.superscriptYOffset = reader.readShort();
        this.strikeoutSize = reader.readShort();
        this.strikeoutPosition = reader.readShort();
        this.familyClass = reader.readShort();
        // Ten bytes are read here, and hasPanose later compares all of them as one array.
        this.panose = new Panose(reader.readBytes(10));
        this.unicodeRange.bits0 = reader.readInt();
        this.unicodeRange.bits1 = reader.readInt();
        this.unicodeRange.bits2 = reader.readInt();
        this.unicodeRange.bits3 = reader.readInt();
        // toBytes writes this array as held, so its length decides where every later field lands
        // in the output.
        this.vendorId = reader.readBytes(4);
        this.fsSelection = reader.readShort();
        this.firstCharIndex = reader.readShort();
        this.lastCharIndex = reader.readShort();
        this.typoAscender = reader.readShort();
        this.typoDescender = reader.readShort();
        this.typoLineGap = reader.readShort();
        this.winAscent = reader.readUInt16();
        this.winDescent = reader.readUInt16();
        // Masking with 0xFFFF treats version as unsigned. A stored short of -1 becomes 65535 and
        // passes every later test instead of none.
        int v = this.version & 0xFFFF;
        if (v >= 1) {
            // The low word is read first, which is the order toBytes writes low then high.
            int low = reader.readInt();
            int high = reader.readInt();
            this.codePageRange = new CodePageRange(low, high);
        }
        if (v >= 2) {
            this.xHeight = reader.readShort();
            this.capHeight = reader.readShort();
            this.defaultChar = reader.readShort();
            this.breakChar = reader.readShort();
            this.maxContext = reader.readShort();
        }
        // Versions 3 and 4 add no fields here, so they read the same fields as version 2.
        if (v >= 5) {
            this.lowerOpticalPointSize = reader.readShort();
            this.upperOpticalPointSize = reader.readShort();
        }
    }

    // The PANOSE digits of the Symbol, Wingdings and Webdings fonts: each is of family kind 5
    // (symbol) and is told from the others by the remaining digits.
    private static final byte[] SYMBOL_PANOSE = {5, 5, 1, 2, 1, 7, 6, 2, 5, 7};
    private static final byte[] WINGDINGS_PANOSE = {5, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static final byte[] WEBDINGS_PANOSE = {5, 3, 1, 2, 1, 5, 9, 6, 7, 3};

    /** True for the Symbol font (Greek letters and mathematical signs in the symbol range). */
    public boolean isSymbolFont() {
        return hasPanose(SYMBOL_PANOSE);
    }

    /** True for the Wingdings font. */
    public boolean isWingdings() {
        return hasPanose(WINGDINGS_PANOSE);
    }

    /** True for the Webdings font. */
    public boolean isWebdings() {
        return hasPanose(WEBDINGS_PANOSE);
    }

    /**
     * Arrays.equals needs all ten digits to match in order. A null panose gives false instead of
     * throwing.
     */
    private boolean hasPanose(byte[] digits) {
        return this.panose != null && java.util.Arrays.equals(this.panose.bytes, digits);
    }

    /** The style bits of fsSelection: 1 bold, 2 italic, 4 underline. */
    public int getStyleFlags() {
        int selection = this.fsSelection & 0xFFFF;
        int flags = 0;
        // Bit 5 maps to 1, bit 0 to 2 and bit 1 to 4. For example, fsSelection 0x0021 (bits 5 and
        // 0) gives 1 | 2 = 3, and 0x0040 (bit 6 only) gives 0.
        if ((selection & (1 << 5)) != 0) {
            flags |= 1;
        }
        if ((selection & 1) != 0) {
            flags |= 2;
        }
        if ((selection & (1 << 1)) != 0) {
            flags |= 4;
        }
        return flags;
    }

    /** The table as its version lays it out, big-endian. */
    public byte[] toBytes() {
        ByteSink sink = new ByteSink(0);
        DataWriter w = new DataWriter(sink, 1);
        w.writeShort(this.version);
        w.writeShort(this.averageCharWidth);
        w.writeShort(this.weightClass);
        w.writeShort(this.widthClass);
        w.writeShort(this.fsType);
        w.writeShort(this.subscriptXSize);
        w.writeShort(this.subscriptYSize);
        w.writeShort(this.subscriptXOffset);
        w.writeShort(this.subscriptYOffset);
        w.writeShort(this.superscriptXSize);
        w.writeShort(this.superscriptYSize);
        w.writeShort(this.superscriptXOffset);
        w.writeShort(this.superscriptYOffset);
        w.writeShort(this.strikeoutSize);
        w.writeShort(this.strikeoutPosition);
        w.writeShort(this.familyClass);
        // The panose bytes are written as held, so their count shifts the offset of every field
        // after them.
        w.writeBytes(this.panose.bytes);
        w.writeInt(this.unicodeRange.bits0);
        w.writeInt(this.unicodeRange.bits1);
        w.writeInt(this.unicodeRange.bits2);
        w.writeInt(this.unicodeRange.bits3);
        w.writeBytes(this.vendorId);
        w.writeShort(this.fsSelection);
        w.writeShort(this.firstCharIndex);
        w.writeShort(this.lastCharIndex);
        w.writeShort(this.typoAscender);
        w.writeShort(this.typoDescender);
        w.writeShort(this.typoLineGap);
        // These are held as ints but go out through writeShort, like the 16-bit fields they were
        // read as.
        w.writeShort(this.winAscent);
        w.writeShort(this.winDescent);
        // These are the same unsigned version tests as in the constructor, so a parsed table is
        // written with exactly the fields it was read with.
        int v = this.version & 0xFFFF;
        if (v >= 1) {
            w.writeInt(this.codePageRange.low);
            w.writeInt(this.codePageRange.high);
        }
        if (v >= 2) {
            w.writeShort(this.xHeight);
            w.writeShort(this.capHeight);
            w.writeShort(this.defaultChar);
            w.writeShort(this.breakChar);
            w.writeShort(this.maxContext);
        }
        if (v >= 5) {
            w.writeShort(this.lowerOpticalPointSize);
            w.writeShort(this.upperOpticalPointSize);
        }
        return sink.toByteArray();
    }
}
