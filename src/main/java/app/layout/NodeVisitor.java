package app.layout;

/**
 * Walks a tree of HTML nodes and writes each as markup.
 */
public class NodeVisitor {
    public final MarkupWriter writer;

    public NodeVisitor(MarkupWriter writer) {
        this.writer = writer;
    }

    public void open(String tagName) {
        this.writer.startElement(tagName);
    }

    public void close() {
        this.writer.endElement();
    }
}
