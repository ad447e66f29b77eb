/*
 * Serializes the html root element: it opens the tag, writes its attributes, visits each child in
 * order, then closes the tag.
 */
package app.layout;

public final class HtmlRootNode extends ElementNode {

    public HtmlRootNode() {
        super("html", 0);
    }

    @Override
	public final void visit(NodeVisitor serializer) {
        serializer.open(tagName);
        attributes.visitAttributes(serializer);

        for (ChildNode child : children) {
            child.visit(serializer);
        }

        serializer.close();
    }
}
