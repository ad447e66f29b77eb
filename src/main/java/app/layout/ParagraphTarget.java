package app.layout;

/** What a layout field resolver hands the paragraph it finds for a field to (CascadeResolver.writeParagraph). */
public interface ParagraphTarget {
}
