package app.text;

/**
 * The writer of code page 2, the symbol character set (BaseDocumentWriter.forCodePage).
 */
public class LineSpacing extends BaseDocumentWriter {
    public LineSpacing() {
        super(0);
    }
}
