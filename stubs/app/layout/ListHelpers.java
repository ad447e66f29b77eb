// Stand-in for the paragraph reading of an OpenDocument text import (part of the same loader as RenderContext): reads a paragraph or heading into a block, and gives a paragraph its list formatting.
package app.layout;

public final class ListHelpers {
    private ListHelpers() {
    }

    public static void readParagraph(RenderContext context, String name, CompositeNode block) {
    }

    public static void applyListFormat(RenderContext context, Paragraph paragraph, ListStyle style, boolean first) {
    }
}
