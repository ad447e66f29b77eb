package app.text;

/**
 * The writer of a code page other than 2 (BaseDocumentWriter.forCodePage): its encoding.
 */
public class CodePageWriter extends BaseDocumentWriter {
    public Platform encoding;

    public CodePageWriter(Platform encoding) {
        super(0);
        this.encoding = encoding;
    }
}
