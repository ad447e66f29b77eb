package app.layout;

/**
 * A run of a paragraph, as an element source hands it out.
 */
public class RunNode {
    /** The document and paragraph the run stands in, and its own formatting. */
    public CompositeNode document;
    public ParagraphNode paragraph;
    public PropertyMap properties = new PropertyMap();

    public CompositeNode getDocument() {
        return document;
    }

    public ParagraphNode getParagraph() {
        return paragraph;
    }

    public PropertyMap getProperties() {
        return properties;
    }
}
