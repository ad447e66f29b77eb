package app.layout;

/**
 * Removal of document nodes that keeps their tree whole.
 */
public final class ElementUtil {
    private ElementUtil() {
    }

    /**
     * Takes the paragraph out of parent, which is then mended to end with a paragraph
     * (NodeRemover), as TocField removes a paragraph that is its parent's last node. What the two
     * flags and the number select, its one caller does not show; they are not read.
     */
    public static void removeParagraph(Paragraph paragraph, boolean flag, CompositeNode parent, boolean flag2, int kind) {
        paragraph.remove();
        NodeRemover.remove(parent);
    }
}
