package app.text;

/**
 * Writes the text of a PDF file to a byte stream. Each char is written as one byte, so the text is
 * made of names, numbers, operators and strings already escaped to single bytes. While delegate
 * is set, everything goes to it instead.
 */
public class PdfWriter {
    public ByteStream stream;
    public PdfWriter delegate;

    public PdfWriter(ByteStream stream) {
        this.stream = stream;
    }

    public void writeByte(byte value) {
        if (this.delegate != null) {
            this.delegate.writeByte(value);
        } else {
            this.stream.writeByte(value);
        }
    }

    public void write(String text) {
        for (int i = 0; i < text.length(); i++) {
            writeByte((byte) text.charAt(i));
        }
    }

    /** The six values of a transform, space-separated: "1 0 0 1 72 700". */
    public void writeMatrix(PathRecord matrix) {
        write(ThreadLocalHolder.formatFloat(matrix.m11));
        write(" ");
        write(ThreadLocalHolder.formatFloat(matrix.m12));
        write(" ");
        write(ThreadLocalHolder.formatFloat(matrix.m21));
        write(" ");
        write(ThreadLocalHolder.formatFloat(matrix.m22));
        write(" ");
        write(ThreadLocalHolder.formatFloat(matrix.dx));
        write(" ");
        write(ThreadLocalHolder.formatFloat(matrix.dy));
    }

    /** Writes a token after a space, so that it stays apart from the one before: " -12". */
    public void writeToken(String token) {
        write(" ");
        write(token);
    }

    /** Writes a dictionary entry as the key, a space and the value: "/Type /ExtGState". */
    public void writeEntry(String key, String value) {
        write(key);
        write(" ");
        write(value);
    }

    /** The value is written with at most nine decimals and no exponent: "/CA 0.5". */
    public void writeEntry(String key, float value) {
        writeEntry(key, ThreadLocalHolder.formatFloat(value));
    }

    /** Writes an entry whose value is an object of the file, as a reference: "/F1 12 0 R". */
    public void writeEntry(String key, PdfObject value) {
        writeEntry(key, value.objectNumber + " 0 R");
    }

    /** Writes the pattern with {0} replaced by the argument. */
    public void writeFormat(String pattern, String arg) {
        write(SimilarityMatcher.format(pattern, arg));
    }

    /** Writes the pattern with {0} and {1} replaced by the two arguments. */
    public void writeFormatPair(String pattern, String first, String second) {
        write(SimilarityMatcher.format(pattern, first, second));
    }
}
