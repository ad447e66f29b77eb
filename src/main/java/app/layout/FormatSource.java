package app.layout;

/**
 * A paragraph format taken from a style's defaults (CellUtils' fallback format), which
 * BaseDocumentWriter.applyFormat reads.
 */
public class FormatSource extends CountedSource {
    @Override
    public FormatSource deepClone() {
        FormatSource copy = new FormatSource();
        copy.values.putAll(super.deepClone().values);
        return copy;
    }
}
