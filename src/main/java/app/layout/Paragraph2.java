package app.layout;

/**
 * A section of a document (node type 2, a child of the document): its page setup and the nodes
 * its bodies hold.
 */
public class Paragraph2 extends CompositeNode {
    /** The page setup of the section, by attribute key. */
    public NoteWriterContext pageSetup = new SectionSetup();

    public Paragraph2(CompositeNode document) {
        super(document);
    }

    public Paragraph2(CompositeNode document, NoteWriterContext pageSetup) {
        super(document);
        this.pageSetup = pageSetup;
    }

    public PageSetup getSetup() {
        return new PageSetup(pageSetup);
    }

    /** The part of the page inside its margins, in points. */
    public app.text.Bounds getTextArea() {
        PageSetup setup = getSetup();
        float top = setup.getMargin(2280);
        float left = setup.getMargin(2310);
        return new app.text.Bounds(left, top, (float) setup.getWidth() - left - setup.getMargin(2290),
                (float) setup.getHeight() - top - setup.getMargin(2300));
    }

    /** Gives the section a body when it has none. */
    public void ensureBody() {
        if (getBody() == null) {
            appendChild(new Body(settings));
        }
    }

    @Override
    public int getNodeType() {
        return 2;
    }

    /** The section's bodies (its children). */
    public GroupNode getBodies() {
        return new GroupNode(this);
    }

    public void setAttribute(int key, Object value) {
        pageSetup.put(key, value);
    }

    /** The section's body (its first child of node type 3, the main text); null without one. */
    public CompositeNode getBody() {
        return (CompositeNode) getChild(3, 0, false);
    }

    /** A section holds at least one paragraph: one is added when it holds no node. */
    public void ensureMinimum() {
        if (!hasChildNodes()) {
            appendChild(new Paragraph(settings));
        }
    }
}
