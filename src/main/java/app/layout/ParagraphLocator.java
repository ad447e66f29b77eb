package app.layout;

/** Finds a paragraph for a field in a section of the laid-out text (CascadeResolver.writeParagraph). */
public class ParagraphLocator {
    /** The document searched and the paragraph found there; null until one is found. */
    public static class Target implements ParagraphTarget {
        public StyleContext document;
        public Paragraph result;

        /** One search of a section's range of paragraphs. */
        public static class Search {
            public final StyleContext document;
            public final Section section;
            public Paragraph match;

            public Search(StyleContext document, Section section) {
                this.document = document;
                this.section = section;
            }

            /** Takes the first paragraph of the range. */
            public void run(Change change) {
                for (Node2 node : change) {
                    if (node instanceof Paragraph) {
                        match = (Paragraph) node;
                        return;
                    }
                }
            }
        }
    }
}
