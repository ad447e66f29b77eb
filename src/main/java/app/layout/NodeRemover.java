package app.layout;

/** Mends a story a merge took nodes from (MailMergeRegion). */
public final class NodeRemover {
    private NodeRemover() {
    }

    /** A story ends with a paragraph: one is appended when its last node is none (the region's placeholder paragraph was removed). */
    public static void remove(CompositeNode story) {
        if (story.lastChild == null || story.lastChild.getNodeType() != 8) {
            story.appendChild(new Paragraph(story.getDocument()));
        }
    }
}
