package app.layout;

/**
 * A position in a list of lines that a document step writes into: the HTML element tree being
 * written and its open element.
 */
public class LineCursor {
    /** The first element started, which holds everything written. */
    public ElementNode root;
    /** The element being written into; null before the first start and after the root ends. */
    public ElementNode current;

    public LineCursor() {
    }

    /** As WidthBudget walks boxes: from start (where rewind goes back to) through end, or through the last sibling for a null end. */
    public InlineBox start;
    public InlineBox end;
    public InlineBox box;

    public LineCursor(InlineBox start, InlineBox end) {
        this.start = start;
        this.end = end;
        this.box = start;
    }

    public void rewind() {
        this.box = this.start;
    }

    /** The width of the box at the cursor; 0 when there is none. */
    public int peekWidth() {
        return this.box == null ? 0 : this.box.getWidth();
    }

    /** Moves to the next box; false when the cursor stands on the last. */
    public boolean next() {
        if (this.box == null || this.box == this.end || this.box.nextSibling == null) {
            return false;
        }
        this.box = this.box.nextSibling;
        return true;
    }

    /** Whether the cursor stands between elements: none is open (LayoutTracker records at such a cursor). */
    public boolean isBoundary() {
        return this.current == null;
    }

    /** Opens an element as the last child of the current one and makes it current. */
    public void startElement(String name, int flags) {
        ElementNode element = new ElementNode(name, flags);
        if (this.current != null) {
            this.current.children.addChild(element);
        } else if (this.root == null) {
            this.root = element;
        }
        this.current = element;
    }

    /** Adds the attribute to the current element. */
    public void writeAttribute(String name, String value) {
        this.current.attributes.add(new XmlAttribute(name, value));
    }

    /** Closes the current element; its parent becomes current. */
    public void endElement() {
        this.current = this.current.parent;
    }
}
