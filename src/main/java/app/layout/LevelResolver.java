package app.layout;

/**
 * The heading level of a paragraph as a field that lists entries (TocField) reads it: the
 * paragraph's outline level.
 */
public class LevelResolver {
    public LevelResolver(TocOptions options, int mode) {
    }

    /**
     * The paragraph's outline level, 1 to 9; 10 (body text) when it sets none. Property 1280 holds
     * it zero-based (BaseDocumentWriter.applyOutlineLevel).
     */
    public static int getOutlineLevel(Paragraph paragraph) {
        Object value = paragraph.paragraphFormat.getOwnValue(1280);
        return value == null ? 10 : (Integer) value + 1;
    }

    public int getLevel(Paragraph paragraph) {
        return getOutlineLevel(paragraph);
    }
}
