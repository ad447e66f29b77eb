/*
 * Moves an integer position through a string, with a mode fixed at construction that chooses how
 * position and input start and how isAtEnd treats a null input. The same cursor serves as a
 * character source (current, moveNext, skip, skipWhitespace), as a reader that turns pairs of hex
 * digits into bytes and little-endian shorts and ints, as a splitter of dot-separated parts that
 * marks exhaustion with position -1, and as a prefix matcher. All of these share the public
 * position and input fields, so mixing them moves one cursor. current reads input at position
 * unchecked, so callers test isAtEnd or hasMore first.
 */
package app.text;

import app.layout.CharSource;
import app.layout.CodePageText;
import app.layout.Node2;
import app.layout.NodeWalker;
import app.layout.UnicodeText;

public class StringCursor implements CharSource {

    /// <summary>
    /// Indicates if end of text is currently reached.
    /// </summary>
    @Override
    public /*virtual*/ boolean isAtEnd() {
        // Modes 0 and 5 assume input is set; any other mode also reports the end when input is
        // null, as for cursors built from an int only.
        switch (this.mode) {
            case 0:
                return this.position >= this.input.length();

            case 5:
                return this.position >= this.input.length();

            default:
                return this.input == null || this.position >= this.input.length();
        }
    }

    @Override
    public int getMask() {
        return 1024;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getFlags() {
        return 1024;
    }

    @Override
    public int getLimit() {
        return 1024;
    }

    @Override
    public Node2 getNode() {
        return null;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    public void skipWhitespace() {
        // isAtEnd is checked before each current call, so whitespace at the end of the text never
        // reads past it.
        while (!isAtEnd() && ListUtil.isWhitespace(current())) {
            skip();
        }
    }

    @Override
    public NodeWalker getWalker() {
        return NodeWalker.EMPTY;
    }

    /**
     * Depending on use, this is a character index, the start of the next dot-separated part, -1
     * once nextPart is exhausted, or a value given to the int constructor.
     */
    public int position;
    public String input;
    public final int mode;

    @Override
    public char current() {
        switch (this.mode) {
            case 0:
                return this.input.charAt(this.position);

            case 5:
                return this.input.charAt(this.position);

            default:
                return this.input.charAt(this.position);
        }
    }

    /**
     * Every mode gives the same result: false only after nextPart has returned the last part and
     * set position to -1.
     */
    public boolean hasMore() {
        switch (this.mode) {
            case 0:
                return this.position != -1;

            case 1:
                return this.position != -1;

            case 5:
                return this.position != -1;

            default:
                return this.position != -1;
        }
    }

    /// <summary>
    /// Reads two hex digits and combines them into one byte.
    /// </summary>
    public byte readByte() {
        // The first digit gives the high nibble: "3F" reads 0x3 then 0xF and returns 0x3F.
        byte b1 = 0;
        byte b2 = (byte) readNibble();
        b1 = (byte)(b1 | (byte)(b2 << 4));
        b2 = (byte) readNibble();
        return (byte)(b1 | (byte)b2);
    }

    public byte[] readAllBytes() {
        // The array is sized from the whole input length, rounded down: "0A1B" from position 0
        // gives {0x0A, 0x1B}, and five digits still give two bytes.
        byte[] def = new byte[(this.input.length() / 2)];
        for (int i = 0; i < def.length; i++) {
            def[i] = (byte)readByte();
        }

        return def;
    }

    /**
     * Builds a mode-3 cursor with no input, so isAtEnd reports true at once.
     */
    public StringCursor(int i) {
        mode = 3;
        this.position = 1;
        this.position = i;
    }

    public StringCursor(FieldStart fieldStart) {
        mode = 2;
        // An empty delimiter falls back to ",", and reading starts at the field start's offset.
        this.input = SimilarityMatcher.isEmpty(fieldStart.delimiter) ? "," : fieldStart.delimiter;
        this.position = fieldStart.offset;
    }

    public StringCursor(int param_1, String param_2) {
        mode = 4;
        this.position = param_1;
        this.input = param_2;
    }

    public short readShort() {
        // Little-endian: the first byte is the low one, so "3412" gives 0x1234; masking with 0xff
        // keeps a byte such as 0xFF from sign-extending across the high bits.
        return (short)(readByte() & 0xff & 0xff | 0 | (readByte() & 0xff) << 8);
    }

    public int readInt() {
        // Reads four bytes from low to high; "78563412" gives 0x12345678.
        return readByte() & 0xff & 0xff | 0 | (readByte() & 0xff) << 8 | (readByte() & 0xff) << 16 | (readByte() & 0xff) << 24;
    }

    public int readNibble() {
        // At the end this returns -1 and leaves position unchanged; otherwise it converts one hex
        // character and advances past it.
        if (this.position == this.input.length())
            return -1;

        return NameFilter.hexValue(this.input.charAt(this.position++));
    }

    public static StringCursor fromStream(DataReader stream, boolean useCodePage) {
        // A positive count reads that many characters as code-page or Unicode text into a mode-3
        // cursor starting at 1; a negative count reads one more int as the position; zero gives
        // position 1.
        int count = stream.readInt();
        if (count > 0) {
            return new StringCursor(useCodePage ? CodePageText.read(stream, count) : UnicodeText.read(stream, count), 3);
        }
        return new StringCursor((count < 0) ? stream.readInt() : 1);
    }

    public StringCursor(String s, int i) {
        this.mode = i;
        // Mode 5 starts at -1 and calls moveNext so it lands on index 0; modes 6 and 7 keep the
        // default 0, mode 3 starts at 1, and any other mode starts at 0.
        switch (this.mode) {
            case 5:
                this.input = s;
                this.position = -1;
                moveNext();
                return;

            case 6:
                this.input = s;
                return;

            case 7:
                this.input = s;
                return;

            case 8:
                this.input = s;
                this.position = 0;
                return;

            case 3:
                this.position = 1;
                this.input = s;
                return;
        }
        this.input = s;
        this.position = 0;
    }

    @Override
    public /*virtual*/ boolean moveNext() {
        this.position++;
        return !isAtEnd();
    }

    public void skip() {
        this.position++;
    }

    public byte[] readBytes(int i) {
        byte[] def = new byte[i];
        for (int j = 0; j < def.length; j++) {
            def[j] = (byte)readByte();
        }

        return def;
    }

    /// <summary>
    /// Returns the next dot-separated part, or null when none is left.
    /// </summary>
    public /*virtual*/ String nextPart() {
        // Both branches behave alike: "a.b" returns "a" with position 2, then "b" with position
        // -1, then null; "a..b" yields an empty middle part, and "" yields one empty part.
        switch (this.mode) {
            case 1:
                if (this.position != -1) {
                    int num = this.input.indexOf('.', this.position);
                    if (num == -1) {
                        String part = this.input.substring(this.position);
                        this.position = -1;
                        return part;
                    }
                    String part = this.input.substring(this.position, num);
                    this.position = num + 1;
                    return part;
                }
                return null;

            default:
                if (this.position != -1) {
                    int num = this.input.indexOf('.', this.position);
                    if (num == -1) {
                        String part = this.input.substring(this.position);
                        this.position = -1;
                        return part;
                    }
                    String part = this.input.substring(this.position, num);
                    this.position = num + 1;
                    return part;
                }
                return null;
        }
    }

    /// <summary>
    /// Skips the pattern when the text continues with it at the current position.
    /// </summary>
    public /*virtual*/ boolean tryConsume(String pattern) {
        // The kind of comparison is taken from SimilarityMatcher.Comparisons.ordinals[4]; position
        // advances by the pattern length only on a match, and a mismatch leaves the cursor where
        // it was.
        String text1 = this.input;
        int startIndex = this.position;
        int pos2 = pattern.length();
        boolean flag;
        switch (SimilarityMatcher.Comparisons.ordinals[4]) {
            case 2:
                flag = ((SimilarityMatcher.compareCulture(text1, startIndex, pattern, pos2, false) == 0));
                break;

            case 3:
                flag = ((SimilarityMatcher.compareInvariant(text1, startIndex, pattern, pos2, false) == 0));
                break;

            case 4:
                flag = ((SimilarityMatcher.compareOrdinal(text1, startIndex, pattern, pos2, true) == 0));
                break;

            case 5:
                flag = ((SimilarityMatcher.compareCulture(text1, startIndex, pattern, pos2, true) == 0));
                break;

            case 6:
                flag = ((SimilarityMatcher.compareInvariant(text1, startIndex, pattern, pos2, true) == 0));
                break;

            default:
                flag = ((SimilarityMatcher.compareOrdinal(text1, startIndex, pattern, pos2, false) == 0));
                break;
        }

        if (flag) {
            this.position += pattern.length();
            return true;
        }

        return false;
    }
}
