package app.text;

/**
 * ASCII85 (base-85) encoding: each group of four bytes (tupleBytes) becomes five characters from
 * '!' to 'u' (encodedBlock), and an all-zero group becomes 'z'. Lines are broken after
 * LINE_LENGTH characters; column counts the characters on the current line.
 */
public final class Ascii85Encoder {
    public static final int LINE_LENGTH = 75;

    public final byte[] tupleBytes = new byte[4];
    public final char[] encodedBlock = new char[5];
    public int tuple;
    public int column;

    /**
     * Writes the first count characters of the current tuple's five digits, most significant
     * first. The tuple is read as an unsigned 32-bit value.
     */
    public void encodeTuple(int count, StringBuilder sb) {
        long value = this.tuple & 0xFFFFFFFFL;
        for (int i = this.encodedBlock.length - 1; i >= 0; i--) {
            this.encodedBlock[i] = (char) ('!' + (int) (value % 85));
            value /= 85;
        }
        for (int i = 0; i < count; i++) {
            appendChar(sb, this.encodedBlock[i]);
        }
    }

    public void appendChar(StringBuilder sb, char ch) {
        sb.append(ch);
        this.column++;
        if (this.column >= LINE_LENGTH) {
            sb.append('\n');
            this.column = 0;
        }
    }

    /** The text is kept on one line, so a marker such as "~>" is never split. */
    public void appendString(StringBuilder sb, String text) {
        if (this.column + text.length() > LINE_LENGTH) {
            sb.append('\n');
            this.column = 0;
        }
        sb.append(text);
        this.column += text.length();
    }
}
