/*
 * Emits PDF and PostScript-style text through the PdfWriter base: object headers and trailers,
 * bracketed name arrays, matrix concatenations, clip paths, escaped literal strings, and
 * ASCII85-encoded inline data bound to a name. The context field is shared state. When the writer
 * is built with a BinaryWriter, context holds it, and writeObjStart fills its xref table with each
 * object's byte offset. When context is null, writeClip puts a ClipPathWriter there on first use
 * and reuses it afterwards.
 */
package app.text;

import app.font.PathUtils;

public final class PdfContentWriter extends PdfWriter implements PdfObjectSink
{
    public Object context;
    
    public PdfContentWriter(final ByteStream stream, final BinaryWriter binaryWriter) {
        super(stream);
        this.context = binaryWriter;
    }
    
    public PdfContentWriter(final ByteStream stream) {
        super(stream);
    }
    
    @Override
    public final PdfWriter getWriter() {
        return this;
    }
    
    /**
     * Values up to 255 become one byte, with '(' ')' and '\' prefixed by a backslash. Larger
     * values are written as two bytes, high then low, without escaping: 0x263A yields 0x26 then
     * 0x3A.
     */
    public final void writeEscapedByte(final int n) {
        if (n <= 255) {
            // '(', ')' and '\' are escaped inside PDF literal strings
            if (n == 40 || n == 41 || n == 92) {
                this.writeByte((byte)92);
            }
            this.writeByte((byte)n);
        }
        else {
            this.writeByte((byte)(n >> 8));
            this.writeByte((byte)n);
        }
    }
    
    public final void writeArrayConcat(final PathRecord pathRecord) {
        this.write("[");
        this.writeMatrix(pathRecord);
        this.write("]");
        this.write(" ");
        this.write("concat");
        this.write("\r\n");
    }
    
    public final void writeClip(final ShapeFragment shapeFragment) {
        if (this.context == null) {
            this.context = new ClipPathWriter(this);
        }
        ((ClipPathWriter) this.context).writePath(shapeFragment);
        this.write("clip");
        this.write("\r\n");
    }
    
    /**
     * Walks the string by code point, joining a valid surrogate pair. Each code point is turned
     * back into its one or two chars, and each char goes to writeEscapedByte. So "a(b" comes out
     * as (a\(b), and any char above 255, including each surrogate, becomes two bytes.
     */
    public final void writeLiteralString(final String s) {
        this.write("(");
        int i = 0;
        int codePoint = 0;
        while (true) {
            int hasNext;
            if (i >= s.length()) {
                hasNext = 0;
            }
            else {
                codePoint = s.charAt(i);
                ++i;
                // a surrogate pair forms a single code point
                if (PathUtils.isHighSurrogate((char)codePoint) && i < s.length() && PathUtils.isLowSurrogate(s.charAt(i))) {
                    codePoint = PathUtils.toCodePoint((char)codePoint, s.charAt(i));
                    ++i;
                }
                hasNext = 1;
            }
            if (hasNext == 0) {
                break;
            }
            if (i == 0) {
                throw new IllegalStateException("Enumerator has not been started.");
            }
            final String chars = PathUtils.fromCodePoint(Integer.valueOf(codePoint));
            this.writeEscapedByte(chars.charAt(0));
            if (chars.length() > 1) {
                this.writeEscapedByte(chars.charAt(1));
            }
        }
        this.write(")");
    }
    
    /**
     * Writes the name, a space, then the items space-separated in brackets. ("/Filter", ["/A",
     * "/B"]) gives /Filter [/A /B], and an empty array gives /Filter [].
     */
    public final void writeNamedArray(final String s, final String[] array) {
        this.write(s);
        this.write(" ");
        this.write("[");
        for (int i = 0; i < array.length; ++i) {
            this.write(array[i]);
            if (i < array.length - 1) {
                this.write(" ");
            }
        }
        this.write("]");
    }
    
    /**
     * Binds the data to name s as a reusable decoded stream read from currentfile, followed by the
     * ASCII85 text, the ~> end marker and def.
     */
    public final void writeAscii85Stream(final byte[] array, final StreamFilter baseDocumentWriter, final String s) {
        final String filterName = baseDocumentWriter.getFilterName();
        String[] decodeParms = null;
        String[] filters;
        if (filterName == null) {
            filters = new String[] { "/ASCII85Decode" };
        }
        else {
            // ASCII85Decode is listed first because ASCII85 is the outer encoding of the inline
            // text; the second filter from baseDocumentWriter is applied after it when decoding.
            filters = new String[] { "/ASCII85Decode", baseDocumentWriter.getFilterName() };
            final String decodeParams = baseDocumentWriter.getDecodeParams();
            if (NameFilter.isNonEmpty(decodeParams)) {
                // The null entry keeps DecodeParms aligned with Filter: ASCII85Decode takes no
                // parameters, and the second filter takes decodeParams. The entry is added only
                // when NameFilter accepts decodeParams as non-empty.
                decodeParms = new String[] { "null", decodeParams };
            }
        }
        this.writeFormat("/{0}", s);
        this.write(" ");
        this.write("currentfile");
        this.write("\r\n");
        this.write("<<");
        this.writeNamedArray("/Filter", filters);
        if (decodeParms != null) {
            this.writeNamedArray("/DecodeParms", decodeParms);
        }
        this.write(">>");
        this.write("/ReusableStreamDecode");
        this.write(" ");
        this.write("filter");
        this.write("\r\n");
        final Ascii85Encoder encoder = new Ascii85Encoder();
        final int length = array.length;
        // Initial capacity estimate for the encoded text, scaled from the encoder's ratio of block
        // size to tuple size.
        final int n = encoder.encodedBlock.length / encoder.tupleBytes.length * length;
        final StringBuilder sb = new StringBuilder(n);
        encoder.column = 0;
        encoder.tuple = 0;
        int count = 0;
        for (final byte b : array) {
            // Bytes before the last one of a tuple are packed from the top, with shifts of 24, 16
            // and 8. The final byte fills the low bits and the tuple is flushed; an all-zero tuple
            // is written as the single char 'z'.
            if (count >= encoder.tupleBytes.length - 1) {
                encoder.tuple |= (b & 0xFF);
                if (encoder.tuple == 0) {
                    encoder.appendChar(sb, 'z');
                }
                else {
                    encoder.encodeTuple(encoder.encodedBlock.length, sb);
                }
                encoder.tuple = 0;
                count = 0;
            }
            else {
                encoder.tuple |= (b & 0xFF) << 24 - count * 8;
                ++count;
            }
        }
        // A trailing partial tuple of count bytes is written as count + 1 characters. For example,
        // 5 input bytes give one full tuple and then 2 characters for the last byte.
        if (count > 0) {
            encoder.encodeTuple(count + 1, sb);
        }
        encoder.appendString(sb, "~>");
        this.write(sb.toString());
        this.write("def");
        this.write("\r\n");
    }
    
    @Override
    public final void writeObjStart(final PdfObject linkData) {
        final BinaryWriter binaryWriter = (BinaryWriter)this.context;
        final int objectNumber = linkData.objectNumber;
        // The offset is taken before the header is written, so the xref entry (type 1, generation
        // 0) points at the start of "N 0 obj". context must hold a BinaryWriter here.
        final int offset = (int)((ByteStream)this.stream).length();
        ((Registry) binaryWriter.xrefTable).put(objectNumber, new XrefEntry(1, offset, 0));
        final int number = linkData.objectNumber;
        final ThreadLocal<FormatState> state = ThreadLocalHolder.state;
        this.writeFormat("{0} 0 obj", Integer.toString(number));
    }
    
    @Override
    public final void writeEndObject() {
        this.write("\r\n");
        this.write("endobj");
        this.write("\r\n");
    }
    
    @Override
    public final void setDelegate(final PdfWriter delegate) {
        this.delegate = delegate;
    }
}
